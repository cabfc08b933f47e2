/*
 * Holds only the page and title of one view-tracking record.
 */
package video.detail

data class VideoDetailViewTracking(
    val page: String,
    val title: String
)
