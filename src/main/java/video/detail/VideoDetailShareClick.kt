/*
 * Holds only the page and title of one share click.
 */
package video.detail

data class VideoDetailShareClick(
    val page: String,
    val title: String
)
