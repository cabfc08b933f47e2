package com.tormevia.nmg.model.magazine

import com.tormevia.nmg.model.CoverImage

/**
 * One e-magazine issue of emags. issue_date is yyyy-MM-dd; downloadTaskId names its download.
 */
data class MagazineItem(
    val id: Int,
    val issue_date: String,
    val displayPhase: String,
    val cover: CoverImage,
    val downloadTaskId: String
)
