/*
 * Holds the properties of one content element, with several fields mapped from differently named
 * JSON keys. Width and height arrive untyped and are turned into Int by their getters, and the
 * anchor becomes an HTML name attribute. The tracking flag is mutable state set after construction
 * through setTrack.
 */
package com.tormevia.nmg.model

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Properties (val Thumbnail : List<Thumbnail>,
                       val caption : String,
                       val url : String,
                       val tag : String,
                       val content : String,
                       val social_media : String,
                       val embeded_media : String,
                       val anchor : String?,
                       @SerializedName("width")
                       val rawWidth : Any?,
                       @SerializedName("height")
                       val rawHeight : Any?,
                       @SerializedName("ga_event_name")
                       val nameForGA : String?,

                       val widget: String?,
                       val src : String?,
                       //ga links
                       @SerializedName("ga_event_links")
                       val gaEventLinks: List<String>?,

                       //for voting widget
                       @SerializedName("poi_id")
                       val votingPoiId: String?,
                       @SerializedName("item_name")
                       val votingItemName: String?,
                       @SerializedName("voting_campaign_key")
                       val votingCampaignId: String?,
                       @SerializedName("voting_item_option_id")
                       val votingItemId: Int?,
                       @SerializedName("voting_icon")
                       val votingIcon : String?): Serializable {


    /**
     * Int is used as is, a Double is truncated (120.7 gives 120), and a numeric string is parsed
     * ("300" gives 300). Any other value, including null or "300px", gives 0.
     */
    val height : Int
        get() = when(rawHeight){
            is Int -> rawHeight
            is Double -> rawHeight.toInt()
            is String -> rawHeight.toIntOrNull() ?: 0
            else -> 0
        }
    /**
     * Uses the same conversion rules as height, applied to rawWidth.
     */
    val width : Int
        get() = when(rawWidth){
            is Int -> rawWidth
            is Double -> rawWidth.toInt()
            is String -> rawWidth.toIntOrNull() ?: 0
            else -> 0
        }

    val anchorCssName : String
        get(){
            // isEmpty covers both null and "", so the !! below cannot throw. For example, the
            // anchor "top" yields name="top".
            return if(TextUtils.isEmpty(anchor))
                ""
            else "name=\"" + anchor!! + "\""
        }

    /**
     * Declared outside the constructor, so it is left out of the data-class equals and toString,
     * and copy() resets it to false.
     */
    var hasTrack : Boolean = false
    fun setTrack(track : Boolean){
        hasTrack = track
    }

    /**
     * Matches only an exact string in gaEventLinks. A null list gives false.
     */
    fun isTrackGA(url : String) : Boolean {
        return gaEventLinks?.contains(url) ?: false
    }

    // identity-based hash, not derived from the properties
    override fun hashCode(): Int {
        return super.hashCode()
    }

}
