/*
 * A name and untyped value pair that Gson fills from the "name" and "value" keys.
 */
package com.tormevia.nmg.model.remoteconfig

import com.google.gson.annotations.SerializedName

data class Dimension(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("value")
    var value: Any? = null
)
