/*
 * Runs a refresh: it signals impressionEvents, reloads the first 20 items for the current category
 * or title, replaces the list, and then signals detailEvents.
 */
package com.tormevia.nmg.journey.tv.list

import android.util.Log

internal class TVListViewModelPullToRefresh(
    private val viewModel: TVListViewModel,
) {

    suspend fun run() {
        // This signal goes out before any fetch, while detailEvents fires only after the new list
        // is emitted, so a fetch that throws sends no detailEvents signal.
        viewModel.impressionEvents.emit(Unit)
        val tagId = viewModel.categoryIdFlow.value
        val tagName = viewModel.titleFlow.value
        Log.i("TVListViewModel", "_currentTagId.value=$tagId tagName=$tagName")
        viewModel.pageState.emit(0)
        val page = 0
        val name = if (viewModel.categoryIdFlow.value != null) null else viewModel.titleFlow.value
        val pageText = page.toString()
        val value = viewModel.categoryIdFlow.value
        val list = viewModel.repository.getContentItem(pageText, "20", value, name)
        viewModel.itemsFlow.emit(list)
        viewModel.detailEvents.emit(Unit)
    }
}
