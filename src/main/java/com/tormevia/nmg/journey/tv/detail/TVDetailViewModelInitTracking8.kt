/*
 * Passes videoClicks, k_2-wrapped tvDetailPages and videoDetailVideoClick to withLatestFromFlow,
 * runs that through i_2.m, and collects into a TVDetailEventCollector.
 */
package com.tormevia.nmg.journey.tv.detail

import androidx.navigation.compose.k_2
import com.tormevia.nmg.utils.CommonUtils
import kotlinx.coroutines.flow.i_2

internal suspend fun TVDetailViewModel.runInitTracking8() {
    i_2.m(
        CommonUtils.withLatestFromFlow(
            videoClicks,
            k_2(tvDetailPages, 6),
            videoDetailVideoClick()
        )
    ).collect(TVDetailEventCollector(this, 12))
}
