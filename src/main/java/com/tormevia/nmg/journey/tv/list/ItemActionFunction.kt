/*
 * Callback for list items that picks its behaviour by kind: kind 0 handles a click, and any other
 * kind records an impression. Both branches read the view model's category id and title state
 * flows. They launch tracking in the view model's scope only when both values are set. The click
 * branch also starts onClickListItem through runTask.
 */
package com.tormevia.nmg.journey.tv.list

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.card.ListingItem

class ItemActionFunction(val viewModel: TVListViewModel, val kind: Int) : (Int, ListingItem) -> Unit {
    override fun invoke(p1: Int, p2: ListingItem) {
        return when (kind) {
            0 -> {
            p1 as Int
            p2 as ListingItem
            viewModel.runTask {
                onClickListItem(
                    viewModel,
                    p2
                )
            }
            // Tracking positions are one-based, so the item at index 0 reports position 1.
            val index = p1 + 1
            val cat = viewModel.categoryIdFlow.value
            val title = viewModel.titleFlow.value
            // If either value is null, tracking is skipped, but the runTask call above has already
            // been started.
            if (title != null && cat != null) {
                viewModel.viewModelScope.launch {
                    onVideoListingItemClick(
                        viewModel,
                        index,
                        p2,
                        title,
                        cat
                    )
                }
            }
            Unit
        }

            else -> {
            p1 as Int
            p2 as ListingItem
            val index = p1 + 1
            val cat = viewModel.categoryIdFlow.value
            val title = viewModel.titleFlow.value
            if (title != null && cat != null) {
                viewModel.viewModelScope.launch {
                    onVideoListingItemImpression(
                        viewModel,
                        title,
                        cat,
                        p2,
                        index
                    )
                }
            }
            Unit
        }
    }
}
}
