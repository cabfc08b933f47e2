/*
 * Pairs a URL with a device token; Gson maps both by name.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class InAppLinkParams(
    @SerializedName("url")
    var url: String,
    @SerializedName("device_token")
    var device_token: String,

    )
