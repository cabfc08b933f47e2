package com.tormevia.nmg.model.magazine

import com.tormevia.nmg.model.CoverImage
import java.io.Serializable

/**
 * An issue's pages (emags/{id}).
 */
data class MagazineDetail(
    val id: Int,
    val images: List<Image>?
)

/**
 * One page: its image, the file name it is saved under, its title and links on the page.
 */
data class Image(
    val index: Int,
    val page_title: String?,
    val fileName: String,
    val image: CoverImage,
    val links: List<Link>?
) : Serializable

/**
 * Must stay Serializable, because Image, which is Serializable, holds a list of these.
 */
data class Link(
    val title: String?,
    val url: String?
) : Serializable
