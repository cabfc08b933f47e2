/*
 * Holds a latitude and longitude that Gson reads from JSON keys of the same names, and implements
 * Java Serializable.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MapCampaignCoordinatesDTO(

    @SerializedName("latitude")
    val latitude: Double,

    @SerializedName("longitude")
    val longitude: Double

): Serializable
