/*
 * Follows the ad-banner tracker, but with likeFlow, the like click event and collector argument 8.
 */
package com.tormevia.nmg.journey.tv.detail

import com.tormevia.nmg.utils.CommonUtils
import androidx.navigation.compose.k_2

suspend fun TVDetailViewModel.trackLikeClick() {
    CommonUtils.withLatestFromFlow(
        likeFlow,
        k_2(navigationState, 6),
        TVDetailVideoDetailLikeClick
    ).collect(TVDetailEventCollector(this, 8))
}
