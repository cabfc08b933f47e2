/*
 * Adapts list click and impression callbacks into view-model work. Each handler casts the untyped
 * value to the item type it expects, then launches coroutines in the view model's scope. Click
 * handlers start two independent jobs: one runs the action on the provider's dispatcher, and one
 * runs the listing event on the scope's own dispatcher, so their relative order is not fixed.
 */
package com.tormevia.nmg.journey.tv.main

import app.tvmain.TVItem
import androidx.lifecycle.viewModelScope
import listener.ItemClickListener
import kotlinx.coroutines.launch
import listing.ListingItem

sealed class TVMainViewModelClickHandler(val viewModel: TVMainViewModel) {
    class Tab(viewModel: TVMainViewModel) : TVMainViewModelClickHandler(viewModel), ItemClickListener{
        override fun invoke(position: Int, value: Any) {
            // A value of another type throws ClassCastException on the calling thread before
            // anything is launched.
            val data = value as TVItem
            with(viewModel) {
                viewModelScope.launch(dispatcherProvider.dispatcher()) {
                    onClickTab(data,viewModel)
                }
                viewModelScope.launch {
                    onVideoListingCategoryClick(viewModel,data,position)
                }
            }
        }
    }
    class Card(viewModel: TVMainViewModel) : TVMainViewModelClickHandler(viewModel),ItemClickListener{
        override fun invoke(position: Int, value: Any) {
            val data = value as ListingItem
            with(viewModel) {
                viewModelScope.launch(dispatcherProvider.dispatcher()) {
                    onClickCardItem(viewModel,data)
                }
                viewModelScope.launch {
                    // The position is passed one-based here, so adapter position 0 is reported as
                    // 1, and the action call gets no position.
                    onVideoListingItemClick(viewModel,position + 1,data)
                }
            }
        }
    }
    class CardImpression(viewModel: TVMainViewModel) : TVMainViewModelClickHandler(viewModel),ItemClickListener{
        override fun invoke(position: Int, value: Any) {
            val data = value as ListingItem
            with(viewModel) {
                viewModelScope.launch {
                    onVideoListingItemImpression(viewModel,position + 1,data)
                }
            }
        }
    }
}
