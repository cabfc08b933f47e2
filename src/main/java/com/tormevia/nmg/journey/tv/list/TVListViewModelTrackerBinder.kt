package com.tormevia.nmg.journey.tv.list

import androidx.navigation.compose.k_2
import com.tormevia.nmg.utils.CommonUtils
import kotlinx.coroutines.flow.m1_2
import kotlinx.coroutines.flow.w1_2

internal class TVListViewModelTrackerBinder(
    private val viewModel: TVListViewModel,
) {

    suspend fun run() {
        // Each emit from TVListViewModelTrackScreenView reaches the flow here through clickEvents.
        val clicks = k_2(viewModel.clickEvents, 6)
        val pairMapper = TVListViewModelScreenViewPairMapper()
        // tagId goes first and tagName second, the order TVListViewModelScreenViewMapper expects.
        val combined = w1_2(viewModel.categoryIdFlow, viewModel.titleFlow, pairMapper)
        val flow = CommonUtils.withLatestFromFlow(
            clicks,
            combined,
            TVListViewModelScreenViewMapper(),
        )
        // Tag 2 marks the screen-view stream for the shared collector type.
        val listener = m1_2(
            TVListStateCollector(viewModel, 2)
        )
        flow.collect(listener)
    }
}
