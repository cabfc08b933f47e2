/*
 * Forwards an ad banner click as a Unit event on adBannerClicks.
 */
package com.tormevia.nmg.journey.tv.detail

suspend fun TVDetailViewModel.onVideoDetailAdBannerClick() {
    adBannerClicks.emit(Unit)
}
