/*
 * Holds the page, title and banner name of one banner click.
 */
package video.detail

data class VideoDetailAdBannerClick(
    val page: String,
    val title: String,
    val bannerName: String
)
