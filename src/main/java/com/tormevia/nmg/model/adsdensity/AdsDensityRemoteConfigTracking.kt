/*
 * Flattens remote-config tracking dimensions into an Android Bundle of string entries.
 */
package com.tormevia.nmg.model.adsdensity

import android.os.Bundle

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class AdsDensityRemoteConfigTracking(
    @SerializedName("dimensions")
    var dimensions: ArrayList<AdsDensityRemoteConfigTrackingDimensions> = arrayListOf(),
) {
    fun toBundle(): Bundle {
        return Bundle().apply {
            dimensions.forEach {
                // A null value becomes the text "null"; a repeated name keeps the last value.
                putString(it.name, it.value.toString())
            }
        }
    }
}
