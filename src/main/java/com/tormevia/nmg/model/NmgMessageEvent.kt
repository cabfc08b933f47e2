/*
 * Groups the app's event payloads as nested classes under one outer class that has no state or
 * members of its own, so each event is referenced as NmgMessageEvent.X. Events without parameters
 * carry meaning through their type alone, while the rest hold read-only values set at
 * construction. None are data classes, so two events with equal fields are not equal and get no
 * generated toString. The nested classes are not inner, so each is created without an outer
 * instance.
 */
package com.tormevia.nmg.model

import com.tormevia.nmg.model.magazine.DownloadState
import com.tormevia.nmg.widget.homepage.carouselbanner.CarouselBannerView

class NmgMessageEvent {
    class AddCollect(val detailId: Int, val type: String)
    class RemoveCollect(val detailId: Int, val type: String)
    class ReactionEvent(val detailId: Int, val emotion: String)
    class ShareEvent(val detailId: Int)
    class RefreshCollectPage
    class OpenCollectPage()
    class OpenSettingsPage()
    class OpenConsumePage()
    class OpenMagazinePage()
    class OpenPaidZonePage()
    class OpenTVTab()
    class OpenPreviousPage()
    class DaldaTixPageReset()
    class OpenDaldaTixPage()
    class RefreshDigitalCover()
    class HomeTabSwitch(val index: Int)
    class OpenHomePage()
    class HomePageInteracted
    /**
     * Defaults to null, so the map page can be requested without in-app link parameters.
     */
    class OpenMapPage(val params: NMGInAppLinkParams? = null)
    class RefreshHomePage()
    class QuitDaldaTixPage()
    class OpenDALDATIXOthers(val url: String)
    class OpenITRIALKOL(val userId: String)
    class OpenDALDATIXProductsCategory(val categoryId: String, val categoryName: String)
    class OpenDALDATIXProduct(val slug: String)
    class OpenDALDATIXEvent(val slug: String)
    class OpenDALDATIXReward(val slug: String)
    class OpenDALDATIXReview(val slug: String)
    class OpenDALDATIXProductsTag(val tag: String)
    /**
     * T is erased at runtime, so every GoToPage instance has the same class whatever T is.
     */
    class GoToPage<T>()

    /**
     * preformSearch defaults to true when omitted, and keyword may be null.
     */
    class OpenSearchPage(val keyword: String?, val preformSearch: Boolean = true)
    class ReceivedNewPushMessage
    class SubscriptionSuccessEvent
    class InAppLinkResponse(val url: String, val data: NMGInAppLinkData)
    class AccountDeleted()
    class CacheClean
    class CloseActivityFromSearchPage
    class refreshDetailData()
    class refreshSearchData()
    class CurrentArticleInDetailPage(val newsDetail: NewsDetail)
    /**
     * animate defaults to false when only visibility is given.
     */
    class UpdateBottomBarVisible(val visible: Boolean, val animate:Boolean = false)
    class finishLoginActivity
    class LoginCancel
    class LoginSuccess(val isRegistered: Boolean = false)
    class DetailLoaded(val position: Int)
    class MediaceSubscribeSuccess
    class ConsumeGuideReload

    class FinishLoadSecondArticle(val newsDetail: NewsDetail?)
    class Interstitial2ndTriggerd(
        val tag: String?,
        val tagList: List<CategoryData>?,
    )
    class CatalogueSelectEvent(val index: Int)
    class LoginOut()
    class DownloadUpdateEvent(
        val taskId: String,
        val state: DownloadState,
    )

    /**
     * With no argument the banner type is Home.
     */
    class RefreshCarouselBanner(val type: CarouselBannerView.Type = CarouselBannerView.Type.Home)

    class ForegroundPushNotification(val page: String, val paramsString: String?)

    class ShareStarted(val newsData: NewsData)

    class ShareAppCompleted(
        val newsDataId: String,
        val packageName: String
    )

    class AddInterest(val data: CategoryData)
    class PlusInterest(val data: CategoryData)
    class ArticleScrollToChangeArticle(val newsDetail: NewsDetail?)

    /**
     * Scroll progress travels together with the content's width and height in one event.
     */
    class ArticleScrolled(
        val scrollProgress: Float,
        val contentWidth: Int,
        val contentHeight: Int
    )

}
