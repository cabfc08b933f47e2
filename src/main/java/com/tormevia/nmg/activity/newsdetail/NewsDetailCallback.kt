package com.tormevia.nmg.activity.newsdetail

import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerConfig
import com.tormevia.nmg.model.DeepLink
import com.tormevia.nmg.model.NMGInAppLinkParams

/**
 * What an article page (NewsDetailView2) asks its news-detail page to open: videos, tags, sections,
 * daldatix pages, web pages, and a code typed in the article.
 */
interface NewsDetailCallback {
    fun openTvTab()
    fun openVideoDetail(id: String, tagName: String?, config: VideoPlayerConfig?)
    fun openTvList(tagId: Int, tagName: String)
    /**
     * openMapCore and openMapPage take the same link parameters; the caller picks which one a link
     * reaches.
     */
    fun openMapCore(params: NMGInAppLinkParams)
    fun openTagList(tagId: Int, tagName: String)
    /**
     * Product tags and categories use String ids, while the tag lists above use Int ids.
     */
    fun openTagProducts(tagId: String)
    fun openSearchPage(query: String)
    fun openCategoryProducts(categoryId: String, categoryName: String)
    fun openMapPage(params: NMGInAppLinkParams)
    fun openDaldatixPage()
    fun openPaidZonePage()
    fun openMagazinePage()
    fun openConsumePage()
    fun openKolProfile(userId: String)
    fun openReviewDetail(reviewId: String)
    fun openDeepLink(eventId: Int, link: DeepLink)
    fun openProductDetail(productId: String)
    fun openEventDetail(eventId: String)
    fun openRewardDetail(rewardId: String)
    fun openWebPage(internalUrl: String)
    fun openInAppWebView(url: String)
    fun onCodeInput(code: String)
}
