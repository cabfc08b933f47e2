/*
 * Asks for the remote config and clears isLoading when it returns; an exception is only printed
 * and leaves isLoading as it was.
 */
package com.tormevia.nmg.viewmodel.homepage

private suspend fun CarouselBannerViewModel.fetchRemoteConfig() {
    try {
        carouselBannerRepository.getRemoteConfig().also {
            isLoading.postValue(false)
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
}
