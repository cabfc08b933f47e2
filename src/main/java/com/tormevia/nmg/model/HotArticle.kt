/*
 * Describes an article entry whose type is expected to be post or url.
 */
package com.tormevia.nmg.model

data class HotArticle(
    val id: Int,
    val title: String,
    val published_time: String,
    val type: String, // post, url
    val url: String?
) {
    /**
     * True only for TypePost or TypeUrl; any other type string gives false.
     */
    val isValid
        get() = (type in listOf(TypePost, TypeUrl))

    companion object {
        const val TypePost = "post"
        const val TypeUrl = "url"
    }
}
