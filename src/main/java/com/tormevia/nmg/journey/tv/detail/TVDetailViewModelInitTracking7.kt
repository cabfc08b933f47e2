/*
 * Chains three withLatestFromFlow stages starting from videoViews and collects the result through
 * m1_2 into a TVDetailEventCollector.
 */
package com.tormevia.nmg.journey.tv.detail

import androidx.navigation.compose.k_2
import com.tormevia.nmg.utils.CommonUtils
import kotlinx.coroutines.flow.m1_2

internal suspend fun TVDetailViewModel.runInitTracking7() {
    // Inner to outer: tvDetailPages, then videoViewState, then the k_2 wrapping, then
    // videoSelectionState as the outermost stage.
    CommonUtils.withLatestFromFlow(
        k_2(
            CommonUtils.withLatestFromFlow(
                CommonUtils.withLatestFromFlow(
                    videoViews,
                    k_2(tvDetailPages, 6),
                    videoDetailView1()
                ),
                videoViewState,
                videoDetailView2()
            ),
            6
        ),
        videoSelectionState,
        videoDetailView3()
    ).collect(m1_2(TVDetailEventCollector(this, 11)))
}
