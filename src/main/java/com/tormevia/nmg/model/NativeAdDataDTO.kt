/*
 * Describes native ad data and converts it into a LandingEntry, returning null unless title and
 * cover are non-empty and landingUrl and campaignName are non-empty whenever present.
 */
package com.tormevia.nmg.model

import ads.LandingEntry

interface NativeAdDataDTO {
    var cover: String
    var landingUrl: String?
    var title: String
    var type: String
    var campaignName: String?
    var id: Int
    var startTime: String?
    var endTime: String?
}

fun NativeAdDataDTO.toNativeAdData(): LandingEntry? {
    val adName = title
    val adCover = cover
    val landingUrl = this.landingUrl
    val campaignName = this.campaignName
    if (adName.isNotEmpty() && adCover.isNotEmpty() && (landingUrl == null || landingUrl.isNotEmpty()) && (campaignName == null || campaignName.isNotEmpty()) )
        return object: LandingEntry{
            override var cover: String = adCover
            override var title: String = adName
            override var sponsor: String = "Sponsored"
            // The labelled this refers to the receiver, because a bare landingUrl inside the
            // object would mean the object's own property; a null URL is stored as an empty
            // string.
            override var landingUrl = this@toNativeAdData.landingUrl?:""
        }
    else return null
}
