package com.tormevia.nmg.activity

import com.tormevia.nmg.model.DeepLink
import com.tormevia.nmg.model.InAppLinkDataPageType
import com.tormevia.nmg.model.NMGInAppLinkData

class InAppLinkRouter(val navigator: AppNavigator) {
    fun route(inAppLinkData: NMGInAppLinkData, link: DeepLink?) {
        when (val page = inAppLinkData.page) {
            InAppLinkDataPageType.POST.page -> {
                val id = inAppLinkData.params.id
                id?.let { navigator.openPost(it.toInt(), link) }
            }
            InAppLinkDataPageType.TAG.page -> {
                val id = inAppLinkData.params.id
                val name = inAppLinkData.params.name
                if (id != null && name != null) {
                    navigator.openTag(id, name)
                }
            }
            InAppLinkDataPageType.SEARCH.page -> {
                inAppLinkData.params.keyword?.let { navigator.openSearch(it) }
            }
            InAppLinkDataPageType.IAB.page -> {
                val iabUrl = inAppLinkData.params.url
                iabUrl?.let { navigator.openIab(it) }
            }
            InAppLinkDataPageType.KISSDIR.page -> {
                navigator.openKissdir()
            }
            InAppLinkDataPageType.DALDATIX.page -> {
                navigator.openDaldatix()
            }
            InAppLinkDataPageType.EMAG.page -> {
                navigator.openEmag()
            }
            InAppLinkDataPageType.MAPS.page -> {
                navigator.openMaps(inAppLinkData.params)
            }

            InAppLinkDataPageType.PAIDZONE.page -> {
                navigator.openPaidZone()
            }
            InAppLinkDataPageType.daldaTix_EVENT.page -> {
                inAppLinkData.params.slug?.let { navigator.openDaldatixEvent(slug = it) }
            }
            InAppLinkDataPageType.daldaTix_KOL.page -> {
                inAppLinkData.params.id?.let { navigator.openDaldatixKol(kolId = it.toInt().toString()) }
            }
            InAppLinkDataPageType.daldaTix_REWARD.page -> {
                inAppLinkData.params.slug?.let { navigator.openDaldatixReward(slug = it) }
            }
            InAppLinkDataPageType.daldaTix_REVIEW.page -> {
                inAppLinkData.params.slug?.let { navigator.openDaldatixReview(slug = it) }
            }
            InAppLinkDataPageType.daldaTix_PRODUCT.page -> {
                inAppLinkData.params.slug?.let { navigator.openDaldatixProduct(slug = it) }
            }
            InAppLinkDataPageType.daldaTix_PRODUCTS_TAG.page -> {
                inAppLinkData.params.tag?.let { navigator.openDaldatixProductsTag(tag = it) }
            }
            InAppLinkDataPageType.daldaTix_PRODUCTS_CATEGORY.page -> {
                val id = inAppLinkData.params.id
                val name = inAppLinkData.params.name ?: ""
                id?.let { id2 ->
                    name.takeIf { it.isNotEmpty() }?.let { name2 ->
                        navigator.openDaldatixProductsCategory(id2.toString(), name2)
                    }
                }
            }
            InAppLinkDataPageType.daldaTix_OTHERS.page -> {
                inAppLinkData.params.url?.let { navigator.openDaldatixOthers(url = it) }
            }
            InAppLinkDataPageType.TV_VIDEO_DETAIL.page -> {
                val id = inAppLinkData.params.id
                val title = inAppLinkData.params.tag ?: ""
                id?.let {
                    val config = link?.videoPlayerConfig
                    navigator.openTvVideoDetail(it.toString(), title, config)
                }
            }
            InAppLinkDataPageType.TV_VIDEO_HOMEPAGE.page -> {
                navigator.openTvVideoHomepage()
            }
            InAppLinkDataPageType.TV_VIDEO_CAT.page -> {
                val id = inAppLinkData.params.id
                val name = inAppLinkData.params.name ?: ""
                val icon = inAppLinkData.params.icon
                id?.let {
                    navigator.openTvVideoCat(it, name)
                }
            }
            InAppLinkDataPageType.DAMAPS.page -> {
                navigator.openDamaps(inAppLinkData.params)
            }
        }
    }
}
