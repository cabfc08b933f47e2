/*
 * Resolves a tapped carousel item through the in-app link service and opens the screen that
 * matches the returned page name through CarouselCallback. An item without a targetUrl does
 * nothing. An unknown page name or an HTTP error opens targetUrl directly, and any other exception
 * is only printed.
 */
package com.tormevia.nmg.viewmodel.homepage

import com.tormevia.nmg.model.CarouselData
import app.shared.common.ui.home.CarouselCallback
import retrofit2.HttpException

suspend fun CarouselBannerViewModel.onCarouselItemClick(carouselData: CarouselData, deviceId:String, carouselCallback: CarouselCallback) {
    try {
        val targetUrl = carouselData.targetUrl ?: return
        inAppLinkAPIInterface.getInAppLink(targetUrl, deviceId).also {
            when (it.page) {
                "daldatix" -> {
                    carouselCallback.openTrial()
                }
                "search" -> {
                    // A missing keyword returns without opening anything. The same happens for iab
                    // without a url and post without an id, and tag needs both id and name.
                    val searchKey = it.params.keyword ?: return
                    carouselCallback.openSearch(searchKey)
                }
                "kissdir" -> {
                    carouselCallback.openKissDir()
                }
                "iab" -> {
                    val url = it.params.url ?: return
                    carouselCallback.openUrl(url)
                }
                "tag" -> {
                    val id = it.params.id
                    val name = it.params.name
                    if(id != null && name != null){
                        carouselCallback.openTag(id, name)
                    }
                }
                "emag" -> {
                    carouselCallback.openEmag()
                }
                "post" -> {
                    val id = it.params.id ?: return
                    carouselCallback.openPost(id)
                }
                else -> {
                    carouselCallback.openUrl(targetUrl)
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        if (e is HttpException) {
            carouselData.targetUrl?.let {
                carouselCallback.openUrl(it)
            }
        }
    }
}
