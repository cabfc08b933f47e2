package video

import com.tormevia.nmg.model.CategoryData

/**
 * A video as the detail screen plays, likes and shares it; videoType names its player
 * ("youtube", "vimeo"), and the detail page brings the videos of its category and the latest ones.
 */
data class VideoDetail(
    val id: Int,
    val title: String,
    val description: String,
    val imageUrl: String,
    val shareUrl: String?,
    val category: List<CategoryData>?,
    val isLiked: Boolean,
    val videoType: String = "",
    val videoResource: String = "",
    val publishedTime: String = "",
    val aspectRatio: Float = 16f / 9f,
    val categoryVideos: List<VideoDetail> = emptyList(),
    val latestVideos: List<VideoDetail> = emptyList()
)
