/*
 * Sends a like or dislike for one video through the data source and emits the call's result as the
 * reaction result.
 */
package com.tormevia.nmg.journey.tv.detail

import com.tormevia.nmg.model.Reaction

suspend fun TVDetailViewModel.onClickReaction(videoId: Int, reaction: Reaction) {
    // 1 = like, 2 = dislike
    val type = if (reaction.liked) 1 else 2
    _reactionResult.emit(dataSource.setVideoReaction(videoId, type))
}
