/*
 * Combines the non-null category id and title into pairs, joins them with clickEvents through
 * CommonUtils.withLatestFromFlow, maps each result to a TVDetailRoute, and passes it to a
 * TVListStateCollector built with 2.
 */
package com.tormevia.nmg.journey.tv.list

import com.tormevia.nmg.utils.calls.CommonUtils
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

internal class TVListViewModelTrackerBinder(
    private val viewModel: TVListViewModel,
) {

    suspend fun run() {
        val clicks = viewModel.clickEvents
        val pairMapper = TVListViewModelScreenViewPairMapper()
        // Because of filterNotNull, no pair exists until both an id and a title have been set, for
        // example by TVListViewModelTagSetter.
        val combined = combine(viewModel.categoryIdFlow.filterNotNull(), viewModel.titleFlow.filterNotNull(), pairMapper)
        val flow = CommonUtils.withLatestFromFlow(
            clicks,
            combined,
            TVListViewModelScreenViewMapper(),
        )
        val listener = (
            TVListStateCollector(viewModel, 2)
        )
        // This call stays suspended for as long as collection runs.
        flow.collect(listener)
    }
}
