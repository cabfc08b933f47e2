/*
 * Applies k_2 to both shareFlow and navigationState, joins them with the share click event, and
 * collects into collector argument 7.
 */
package com.tormevia.nmg.journey.tv.detail

import com.tormevia.nmg.utils.CommonUtils
import androidx.navigation.compose.k_2

suspend fun TVDetailViewModel.trackShareClick() {
    CommonUtils.withLatestFromFlow(
        k_2(shareFlow, 6),
        k_2(navigationState, 6),
        TVDetailVideoDetailShareClick
    ).collect(TVDetailEventCollector(this, 7))
}
