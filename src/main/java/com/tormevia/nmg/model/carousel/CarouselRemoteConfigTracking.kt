/*
 * Turns Gson-parsed tracking dimensions into an Android Bundle of string pairs, one entry per
 * dimension.
 */
package com.tormevia.nmg.model.carousel

import android.os.Bundle
import com.google.gson.annotations.SerializedName

data class CarouselRemoteConfigTracking(
    @SerializedName(value = "dimensions")
    var dimensions: ArrayList<CarouselRemoteConfigTrackingDimensions> = ArrayList()
) {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        // A null value becomes the text "null", and a repeated name keeps its last value.
        dimensions.forEach { bundle.putString(it.name,  it.value.toString()) }
        return bundle
    }
}
