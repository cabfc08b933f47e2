package com.tormevia.nmg.journey.tv.detail

import model.Reaction

suspend fun TVDetailViewModel.onClickReaction(videoId: Int, reaction: Reaction) {
    // 1 = like, 2 = dislike
    val type = if (reaction.isLike) 1 else 2
    // The repository result is passed on to collectors unchanged, with no handling here.
    _reactionResult.emit(repository.postReaction(videoId, type))
}
