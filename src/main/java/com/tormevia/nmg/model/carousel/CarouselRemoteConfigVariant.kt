/*
 * Pairs a carousel payload with its tracking dimensions, as Gson parses them from one remote
 * config variant.
 */
package com.tormevia.nmg.model.carousel

import com.google.gson.annotations.SerializedName

data class CarouselRemoteConfigVariant(
    @SerializedName(value = "payload")
    var payload: CarouselRemoteConfigPayload? = CarouselRemoteConfigPayload(),
    @SerializedName(value = "tracking")
    var tracking: CarouselRemoteConfigTracking? = CarouselRemoteConfigTracking(),
)
