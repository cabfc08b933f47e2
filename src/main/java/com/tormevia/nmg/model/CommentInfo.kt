package com.tormevia.nmg.model

/**
 * One comment under a post (posts/{id}/comments): its id, who posted it, the text and when.
 */
data class CommentInfo(
    val post_by: PostBy,
    val message: String,
    val created_at: String,
    val id: Int
)
