/*
 * Feeds categoryFlow and timeFlow through w1_2, feeds that result and listingVisibleFlow through
 * w1_2 again, and collects the outcome into a listing-impression collector tied to an emitter
 * built with 9.
 */
package com.tormevia.nmg.journey.map.core

import androidx.navigation.compose.k_2
import kotlinx.coroutines.flow.i_2
import kotlinx.coroutines.flow.w1_2

internal class InitTracking9(
    private val viewModel: MapCoreViewModel
) {
    suspend fun run(): Unit {
        // Joins the category and time flows, then the listing visibility flow, and reports each listing impression.
        val categoryImpressions = i_2.m(
            k_2(
                w1_2(
                    k_2(viewModel.categoryFlow, 6),
                    viewModel.timeFlow,
                    TrackMapCategoryListingImpression1()
                ),
                6
            )
        )
        // The first-stage result arrives already wrapped, so only listingVisibleFlow gets k_2
        // here.
        val visibleCategoryImpressions = w1_2(
            categoryImpressions,
            k_2(viewModel.listingVisibleFlow, 6),
            TrackMapCategoryListingImpression2()
        )
        // run returns only once this collection ends.
        i_2.m(k_2(visibleCategoryImpressions, 6))
            .collect(CategoryListingImpressionCollector(MapAnalyticsEmitter(viewModel, 9)))
    }
}
