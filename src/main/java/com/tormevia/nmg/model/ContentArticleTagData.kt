package com.tormevia.nmg.model

/**
 * Title is the raw inner html of the anchor, tags included.
 */
class ContentArticleTagData(
    var title: String,
    var url: String
)
