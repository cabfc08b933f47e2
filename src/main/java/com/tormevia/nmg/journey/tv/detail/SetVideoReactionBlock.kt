/*
 * Returns a suspend block that refreshes the token if needed, then posts the video reaction.
 */
package com.tormevia.nmg.journey.tv.detail

import model.Reaction

fun TVDetailRepositoryImplementation.setVideoReactionBlock(
    videoId: Int,
    status: Int
): suspend () -> Reaction = {
    refreshTokenIfNeeded()
    val response = reqApi.postVideoReaction(videoId, status)
    response
}
