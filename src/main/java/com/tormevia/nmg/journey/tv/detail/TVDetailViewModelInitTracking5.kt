/*
 * Passes categoryClicks and tvDetailPages, each wrapped by k_2, plus videoDetailCategoryClick to
 * withLatestFromFlow, and collects the result into a TVDetailEventCollector.
 */
package com.tormevia.nmg.journey.tv.detail

import androidx.navigation.compose.k_2
import com.tormevia.nmg.utils.CommonUtils

internal suspend fun TVDetailViewModel.runInitTracking5() {
    com.tormevia.nmg.utils.CommonUtils.withLatestFromFlow(
        k_2(categoryClicks, 6),
        k_2(tvDetailPages, 6),
        videoDetailCategoryClick()
    ).collect(TVDetailEventCollector(this, 9))
}
