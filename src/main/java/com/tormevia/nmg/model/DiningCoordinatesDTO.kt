/*
 * Holds a latitude and longitude pair that Gson decodes from JSON.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class DiningCoordinatesDTO(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
)
