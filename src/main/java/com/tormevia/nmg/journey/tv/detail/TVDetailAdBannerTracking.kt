/*
 * Hands adBannerFlow, navigationState passed through k_2, and the ad-banner click event to
 * withLatestFromFlow, then collects into TVDetailEventCollector.
 */
package com.tormevia.nmg.journey.tv.detail

import com.tormevia.nmg.utils.CommonUtils
import androidx.navigation.compose.k_2

suspend fun TVDetailViewModel.trackAdBannerClick() {
    CommonUtils.withLatestFromFlow(
        adBannerFlow,
        k_2(navigationState, 6),
        TVDetailVideoDetailAdBannerClick
    ).collect(TVDetailEventCollector(this, 6))
}
