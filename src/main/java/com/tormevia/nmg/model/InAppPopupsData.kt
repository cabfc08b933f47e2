/*
 * Wraps the inapp_popups JSON array as a serializable list of popups.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InAppPopupsData(
    @SerializedName("inapp_popups")
    val inappPopups: List<InAppPopups>
) : Serializable
