package com.tormevia.nmg.model

val NewsDetail.realDisplayAuthor: String?
    get() = creator_editor ?: display_author

@Deprecated("Deprecated")
fun NewsDetail.isFBSalesFeeds() = type == "fbphoto" || type == "fbvideo" || type == "fbalbum" || type == "fblink"

fun NewsDetail.AOLVideoID(): String? = vimeo?.url


fun NewsDetail.hasAOLVideo(): Boolean = !this.vimeo?.url.isNullOrEmpty()




fun NewsDetail.titleForSharing(): String? {
    return share_title
}




fun NewsDetail.tagsTrackerValue(): String? {
    // Both null and empty tags give "nil".
    return if (tags.isNullOrEmpty()) "nil" else tags.joinToString(",")
}

fun NewsDetail.isSubscription(): Boolean {
    return has_subscription?.equals(1)?:false
}

fun NewsDetail.useMemberSubscriptionOverlay(): Boolean {
    return false
}

val NewsDetail.campaignVoting: Map<String, List<Int>>?
    get() {
        // Only "da-voting-btn" blocks are kept and grouped by campaign id; blocks whose id is
        // missing are grouped under "" and then dropped by the filter.
        return content?.mapNotNull {
            if(it.type == "da-voting-btn"){
                it
            }else{
                null
            }
        }?.groupBy {
            it.properties?.votingCampaignId?:""
        }?.map {
            // A missing votingItemId becomes 0 instead of being skipped, so the list keeps one
            // entry per button.
            Pair(it.key, it.value.mapNotNull { e -> e.properties?.votingItemId?:0 })
        }?.filter {
            it.first.isNotEmpty()
        }?.toMap()
    }
