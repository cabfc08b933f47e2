package com.tormevia.nmg.model

/**
 * One comment under a post (posts/{id}/comments): who posted it, the text and when.
 */
data class CommentInfo(
    val post_by: PostBy,
    val message: String,
    val created_at: String
)
