/*
 * Holds the page, title, chosen video and its index for one impression.
 */
package video.detail

data class VideoDetailVideoImpression(
    val page: String,
    val title: String,
    val videoChosen: String,
    val index: Int
)
