package com.tormevia.nmg.journey.tv.list

import app.card.ListingItem

// The view model's jobs, each run by its piece: TVListViewModel's init starts the first five, ItemActionFunction
// the rest.

internal suspend fun trackListingImpressions(viewModel: TVListViewModel) = TVListViewModelInitTracking1(viewModel).run()

internal suspend fun trackListingClicks(viewModel: TVListViewModel) = TVListViewModelInitTracking2(viewModel).run()

/** Each screen view goes to the tracker (TVListStateCollector, tag 2) as "/tagName/tagId" of the video section. */
internal suspend fun bindTracker(viewModel: TVListViewModel) = TVListViewModelTrackerBinder(viewModel).run()

internal suspend fun observeRefreshEvents(viewModel: TVListViewModel) = TVListViewModelDetailCollector(viewModel).run()

internal suspend fun observePageEvents(viewModel: TVListViewModel) = TVListViewModelNavigationCollector(viewModel).run()

/**
 * These jobs are suspend calls, so they must run inside a coroutine, as ItemActionFunction runs
 * them.
 */
internal suspend fun onClickListItem(viewModel: TVListViewModel, item: ListingItem) =
    TVListViewModelListItemEmitter(viewModel, item).run()

/**
 * The argument order differs from onVideoListingItemImpression: here index comes before item and
 * the two Strings come last. Use named arguments so tagName and tagId are not swapped.
 */
internal suspend fun onVideoListingItemClick(viewModel: TVListViewModel, index: Int, item: ListingItem, tagName: String, tagId: String) =
    TVListViewModelVideoClickEmitter(viewModel, index, item, tagName, tagId).run()

internal suspend fun onVideoListingItemImpression(viewModel: TVListViewModel, tagName: String, tagId: String, item: ListingItem, index: Int) =
    TVListViewModelVideoImpressionEmitter(viewModel, tagName, tagId, item, index).run()
