package video

import com.tormevia.nmg.model.CategoryData

/**
 * A video as the detail screen plays, likes and shares it.
 */
data class VideoDetail(
    val id: Int,
    val title: String,
    val description: String,
    val imageUrl: String,
    val shareUrl: String?,
    val category: List<CategoryData>?,
    val isLiked: Boolean
)
