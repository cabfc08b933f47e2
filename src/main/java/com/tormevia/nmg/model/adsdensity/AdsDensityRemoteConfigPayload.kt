/*
 * Gson-mapped ads-density settings: an enabled flag and a density, both nullable.
 */
package com.tormevia.nmg.model.adsdensity

import com.google.gson.annotations.SerializedName

data class AdsDensityRemoteConfigPayload(
    @SerializedName("enabled")
    var enabled: Boolean? = null,
    @SerializedName("density")
    val density: AdDensity? = null,
)
