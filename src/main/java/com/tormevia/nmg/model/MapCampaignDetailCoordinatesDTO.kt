/*
 * Holds a latitude and longitude that Gson reads for campaign details, and, unlike
 * MapCampaignCoordinatesDTO, it is not Serializable.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class MapCampaignDetailCoordinatesDTO (

    @SerializedName("latitude")
    val latitude: Double,

    @SerializedName("longitude")
    val longitude: Double
)
