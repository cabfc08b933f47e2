/*
 * Gson fills this from the author_id, author_name and author_avatar keys, and only the id is
 * declared non-nullable.
 */
package com.tormevia.nmg.model.columnist

import com.google.gson.annotations.SerializedName

class Columnist (
    @SerializedName("author_id")
    val authorId: String,

    @SerializedName("author_name")
    val authorName: String?,

    @SerializedName("author_avatar")
    val authorAvatar: String?,
)
