/*
 * One method per in-app destination. Each receives the values an in-app or push link carries, and
 * the implementation decides how the page is opened.
 */
package com.tormevia.nmg.activity

import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerConfig
import com.tormevia.nmg.model.DeepLink
import com.tormevia.nmg.model.NMGInAppLinkParams

/**
 * The pages an in-app link can open.
 */
interface AppNavigator {
    /**
     * deepLink may be null, in which case only the id is passed on.
     */
    fun openPushLink(id: Int, deepLink: DeepLink?)
    fun openTagList(tagId: Int, tagName: String)
    /**
     * A null keyword opens search with no query.
     */
    fun openSearch(keyword: String?)
    fun openUrl(url: String)
    fun openConsumePage()
    fun openDaldatixPage()
    fun openMagazine()
    fun openMapSearch(inAppLinkData: NMGInAppLinkParams)
    fun openPaidZone()
    fun openDaldatixEvent(eventId: String)
    fun openDaldatixKol(userId: String)
    fun openDaldatixReward(rewardId: String)
    fun openDaldatixReview(reviewId: String)
    fun openDaldatixProduct(productId: String)
    fun openDaldatixProductsTag(tagId: String)
    fun openDaldatixProductsCategory(categoryId: String, categoryName: String)
    fun openDaldatixOthers(value: String)
    /**
     * The title and the player config may both be null.
     */
    fun openTvDetail(videoId: String, title: String?, videoPlayerConfig: VideoPlayerConfig?)
    fun openTvTab()
    fun openTvList(tagId: Int, tagName: String?)
    /**
     * This takes the same params type as openMapSearch.
     */
    fun openMapCore(inAppLinkData: NMGInAppLinkParams)
}
