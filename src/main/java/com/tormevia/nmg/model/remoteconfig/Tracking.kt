/*
 * Holds Dimension entries read from "dimensions" and turns them into an Android Bundle of string
 * values.
 */
package com.tormevia.nmg.model.remoteconfig

import android.os.Bundle
import com.google.gson.annotations.SerializedName

data class Tracking(
    @SerializedName("dimensions")
    var dimensions: List<Dimension> = emptyList()
) {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        dimensions.forEach {
            // Each value is stored through toString(), so true becomes "true"; a null value stays
            // null, and a repeated name keeps the last value.
            bundle.putString(it.name, it.value?.toString())
        }
        return bundle
    }
}
