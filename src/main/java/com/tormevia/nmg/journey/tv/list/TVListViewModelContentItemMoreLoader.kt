/*
 * Fetches the next 20 content items after the ones already loaded and appends them to the current
 * list, then advances the page counter.
 */
package com.tormevia.nmg.journey.tv.list

internal class TVListViewModelContentItemMoreLoader(
    private val viewModel: TVListViewModel,
) {

    suspend fun run() {
        val page = viewModel.pageState.value + 1
        // For example, a pageState of 2 gives page 3 and offset 60, which is sent as the first
        // argument with a page size of 20.
        val offset = page * 20
        val list = viewModel.repository.getContentItem(
            offset.toString(),
            "20",
            viewModel.categoryIdFlow.value,
            if (viewModel.categoryIdFlow.value == null) viewModel.titleFlow.value else null,
        )
        viewModel.itemsFlow.emit(viewModel.itemsFlow.value + list)
        // The counter advances only after the append, so a fetch that throws leaves it unchanged.
        viewModel.pageState.emit(page)
    }
}
