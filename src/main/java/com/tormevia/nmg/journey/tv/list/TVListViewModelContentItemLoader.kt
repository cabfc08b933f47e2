/*
 * Reloads the first page of content items for the current category or title, then replaces the
 * view model's item list with the result.
 */
package com.tormevia.nmg.journey.tv.list

import android.util.Log

internal class TVListViewModelContentItemLoader(
    private val viewModel: TVListViewModel,
) {

    suspend fun run() {
        val tagId = viewModel.categoryIdFlow.value
        val tagName = viewModel.titleFlow.value
        Log.i("TVListViewModel", "_currentTagId.value=$tagId tagName=$tagName")
        // The page counter is reset before the fetch, so a later load-more asks for offset 20 even
        // if this fetch throws.
        viewModel.pageState.emit(0)
        val page = 0
        // The title is sent as a name filter only when no category id is set; with an id, the name
        // is null.
        val name = if (viewModel.categoryIdFlow.value != null) null else viewModel.titleFlow.value
        val pageText = page.toString()
        val value = viewModel.categoryIdFlow.value
        val list = viewModel.repository.getContentItem(pageText, "20", value, name)
        viewModel.itemsFlow.emit(list)
    }
}
