/*
 * Immutable value object grouping a video's identity, texts and Reaction for a detail header.
 */
package app.tv.model

import com.tormevia.nmg.model.Reaction

data class TVDetailHeaderViewData(
    val videoId: Int,
    val title: String,
    val category: String,
    val publishedTime: String,
    val content: String,
    val reaction: Reaction
)
