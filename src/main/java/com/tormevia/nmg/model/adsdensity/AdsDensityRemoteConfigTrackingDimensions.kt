/*
 * One tracking dimension, with an untyped value that is later stringified into a Bundle.
 */
package com.tormevia.nmg.model.adsdensity

import com.google.gson.annotations.SerializedName

data class AdsDensityRemoteConfigTrackingDimensions(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("value")
    var value: Any? = null,
)
