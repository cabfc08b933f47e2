package com.tormevia.nmg.journey.map.core

import com.tormevia.nmg.model.mapsearch.MapData

/* When CTA(go to article detail page ) btn click */
internal suspend fun MapCoreViewModel.onGoToArticleDetailButtonClick(post: MapData) {
    // The article id is emitted before the navigation event, so listeners already have it when
    // they navigate.
    articleIdEvent.emit(post.articleId.toString())
    articleDetailEvent.emit(Unit)
}
