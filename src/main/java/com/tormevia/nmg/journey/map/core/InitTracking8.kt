package com.tormevia.nmg.journey.map.core

import androidx.navigation.compose.k_2
import kotlinx.coroutines.flow.i_2
import kotlinx.coroutines.flow.w1_2

internal class InitTracking8(
    private val viewModel: MapCoreViewModel
) {
    suspend fun run(): Unit {
        // Joins the cover and time flows, then the visibility flow, and reports each cover impression.
        val coverImpressions = w1_2(
            viewModel.coverFlow,
            viewModel.timeFlow,
            TrackMapCoverImpression1()
        )
        // Visibility is joined with the cover and time result rather than with coverFlow itself,
        // so each visible item already carries its time.
        val visibleCoverImpressions = w1_2(
            k_2(coverImpressions, 6),
            viewModel.visibleFlow,
            TrackMapCoverImpression2()
        )
        // Suspends run until the joined flow ends; each impression reaches the emitter built with
        // 8.
        i_2.m(k_2(visibleCoverImpressions, 6))
            .collect(CoverImpressionCollector(MapAnalyticsEmitter(viewModel, 8)))
    }
}
