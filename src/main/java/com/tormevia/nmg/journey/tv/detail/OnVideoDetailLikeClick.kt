/*
 * Passes the chosen Reaction unchanged into the view model's likeClicks stream.
 */
package com.tormevia.nmg.journey.tv.detail

import model.Reaction

suspend fun TVDetailViewModel.onVideoDetailLikeClick(reaction: Reaction) {
    likeClicks.emit(reaction)
}
