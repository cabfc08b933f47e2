/*
 * One Gson-mapped name/value tracking pair; the value may hold any JSON type.
 */
package com.tormevia.nmg.model.carousel

import com.google.gson.annotations.SerializedName

data class CarouselRemoteConfigTrackingDimensions(
    @SerializedName(value = "name")
    var name: String? = null,
    @SerializedName(value = "value")
    var value: Any? = null,
)
