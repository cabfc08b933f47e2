/*
 * Describes a cover image that can be passed through Java serialization.
 */
package com.tormevia.nmg.model

data class CoverImage(
    val width: Int,
    val height: Int,
    val url: String?,
) : java.io.Serializable {
    val isValid: Boolean
        get() {
            // Valid only with positive dimensions and a non-null, non-empty url.
            return width > 0 && height > 0 && url?.isNotEmpty() == true
        }
}
