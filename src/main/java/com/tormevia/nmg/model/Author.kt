/*
 * An author record mapped by Gson. The avatar is read from the author_avatar key, and it is the
 * only nullable field.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class Author(
    val display_name: String,
    val id: String,
    val website: String,
    @SerializedName("author_avatar")
    val authorAvatar: String?
)
