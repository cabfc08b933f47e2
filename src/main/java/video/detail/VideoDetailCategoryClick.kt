/*
 * Holds the page, title and category name of one category click.
 */
package video.detail

data class VideoDetailCategoryClick(
    val page: String,
    val title: String,
    val categoryName: String
)
