/*
 * Holds the page, title and reaction type of one like click.
 */
package video.detail

data class VideoDetailLikeClick(
    val page: String,
    val title: String,
    val reactionType: String
)
