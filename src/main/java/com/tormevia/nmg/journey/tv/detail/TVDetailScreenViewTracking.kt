/*
 * Runs withLatestFromFlow on screenViewFlow passed through k_2, plain navigationState and
 * TVDetailOnTrackScreenView, then collects through m1_2 around collector argument 2.
 */
package com.tormevia.nmg.journey.tv.detail

import com.tormevia.nmg.utils.CommonUtils
import androidx.navigation.compose.k_2
import kotlinx.coroutines.flow.m1_2

suspend fun TVDetailViewModel.trackScreenView() {
    CommonUtils.withLatestFromFlow(
        k_2(screenViewFlow, 6),
        navigationState,
        TVDetailOnTrackScreenView
    ).collect(m1_2(TVDetailEventCollector(this, 2)))
}
