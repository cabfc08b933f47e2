/*
 * Holds the page, title, chosen video and its index for one click.
 */
package video.detail

data class VideoDetailVideoClick(
    val page: String,
    val title: String,
    val videoChosen: String,
    val index: Int
)
