package com.tormevia.nmg.model.mapsearch

import com.google.gson.annotations.SerializedName

/**
 * One pin of the map search (maps): the article it opens, its tag and districts, where it stands
 * and what its card shows.
 */
data class MapData(
    @SerializedName("article_id")
    val articleId: Long?,
    @SerializedName("tag")
    val tag: String?,
    @SerializedName("top_district")
    val topDistrict: String?,
    @SerializedName("sub_district")
    val subDistrict: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("coordinates")
    val coordinates: Coordinates,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("cover")
    val cover: String? = null,
    @SerializedName("icon")
    val iconType: String? = null
)
