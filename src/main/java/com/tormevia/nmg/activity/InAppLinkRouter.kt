/*
 * Turns parsed in-app link data into a call on AppNavigator, choosing the screen by comparing the
 * page string with each InAppLinkDataPageType's page value. The parameters each branch needs are
 * read from inAppLinkData.params. When a required parameter is null, the branch does nothing
 * rather than opening a screen with partial data. The DeepLink is used only to forward a video
 * player config and for post links.
 */
package com.tormevia.nmg.activity

import com.tormevia.nmg.model.DeepLink
import com.tormevia.nmg.model.InAppLinkDataPageType
import com.tormevia.nmg.model.NMGInAppLinkData

class InAppLinkRouter(val navigator: AppNavigator) {
    /**
     * A page that matches no listed type falls through the when without effect. The link argument
     * may be null, and only the POST and TV_VIDEO_DETAIL branches read it.
     */
    fun route(inAppLinkData: NMGInAppLinkData, link: DeepLink?) {
        when (val page = inAppLinkData.page) {
            InAppLinkDataPageType.POST.page -> {
                val id = inAppLinkData.params.id
                // Opens the post by its id converted to Int and hands the original link over with
                // it.
                id?.let { navigator.openPushLink(it.toInt(), link) }
            }
            InAppLinkDataPageType.TAG.page -> {
                val id = inAppLinkData.params.id
                val name = inAppLinkData.params.name
                // A tag screen needs both values, so a link with an id but no name is ignored.
                if (id != null && name != null) {
                    navigator.openTagList(id, name)
                }
            }
            InAppLinkDataPageType.SEARCH.page -> {
                inAppLinkData.params.keyword?.let { navigator.openSearch(it) }
            }
            InAppLinkDataPageType.IAB.page -> {
                val iabUrl = inAppLinkData.params.url
                iabUrl?.let { navigator.openUrl(it) }
            }
            InAppLinkDataPageType.KISSDIR.page -> {
                navigator.openConsumePage()
            }
            InAppLinkDataPageType.DALDATIX.page -> {
                navigator.openDaldatixPage()
            }
            InAppLinkDataPageType.EMAG.page -> {
                navigator.openMagazine()
            }
            // Map branches pass the whole params object on, leaving the navigator to pick which
            // fields it uses.
            InAppLinkDataPageType.MAPS.page -> {
                navigator.openMapSearch(inAppLinkData.params)
            }

            InAppLinkDataPageType.PAIDZONE.page -> {
                navigator.openPaidZone()
            }
            InAppLinkDataPageType.daldaTix_EVENT.page -> {
                inAppLinkData.params.slug?.let { navigator.openDaldatixEvent(eventId = it) }
            }
            InAppLinkDataPageType.daldaTix_KOL.page -> {
                // The id goes through toInt before becoming a String, so the navigator gets its
                // integer form.
                inAppLinkData.params.id?.let { navigator.openDaldatixKol(userId = it.toInt().toString()) }
            }
            InAppLinkDataPageType.daldaTix_REWARD.page -> {
                inAppLinkData.params.slug?.let { navigator.openDaldatixReward(rewardId = it) }
            }
            InAppLinkDataPageType.daldaTix_REVIEW.page -> {
                inAppLinkData.params.slug?.let { navigator.openDaldatixReview(reviewId = it) }
            }
            InAppLinkDataPageType.daldaTix_PRODUCT.page -> {
                inAppLinkData.params.slug?.let { navigator.openDaldatixProduct(productId = it) }
            }
            InAppLinkDataPageType.daldaTix_PRODUCTS_TAG.page -> {
                inAppLinkData.params.tag?.let { navigator.openDaldatixProductsTag(tagId = it) }
            }
            InAppLinkDataPageType.daldaTix_PRODUCTS_CATEGORY.page -> {
                val id = inAppLinkData.params.id
                val name = inAppLinkData.params.name ?: ""
                // Both checks must pass: a null id skips the call, and a missing name becomes ""
                // and then fails the isNotEmpty test. For example, an id with name "Shoes" opens
                // the category, while the same id with no name does nothing.
                id?.let { id2 ->
                    name.takeIf { it.isNotEmpty() }?.let { name2 ->
                        navigator.openDaldatixProductsCategory(id2.toString(), name2)
                    }
                }
            }
            InAppLinkDataPageType.daldaTix_OTHERS.page -> {
                inAppLinkData.params.url?.let { navigator.openDaldatixOthers(value = it) }
            }
            InAppLinkDataPageType.TV_VIDEO_DETAIL.page -> {
                val id = inAppLinkData.params.id
                // The title is taken from the tag parameter, not name, and an absent tag gives an
                // empty title instead of blocking navigation.
                val title = inAppLinkData.params.tag ?: ""
                id?.let {
                    // The player config is optional: with no DeepLink the navigator receives null.
                    val config = link?.videoPlayerConfig
                    navigator.openTvDetail(it.toString(), title, config)
                }
            }
            InAppLinkDataPageType.TV_VIDEO_HOMEPAGE.page -> {
                navigator.openTvTab()
            }
            InAppLinkDataPageType.TV_VIDEO_CAT.page -> {
                val id = inAppLinkData.params.id
                // Unlike product categories, a missing name does not block this branch; the list
                // opens with an empty name as long as an id is present.
                val name = inAppLinkData.params.name ?: ""
                val icon = inAppLinkData.params.icon
                id?.let {
                    navigator.openTvList(it, name)
                }
            }
            InAppLinkDataPageType.DAMAPS.page -> {
                navigator.openMapCore(inAppLinkData.params)
            }
        }
    }
}
