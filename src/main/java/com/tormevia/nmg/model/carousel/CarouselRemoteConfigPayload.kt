/*
 * Gson-mapped carousel config flag; it stays null when the JSON omits "enabled".
 */
package com.tormevia.nmg.model.carousel

import com.google.gson.annotations.SerializedName

data class CarouselRemoteConfigPayload(
    @SerializedName(value = "enabled")
    var enabled: Boolean? = null,
)
