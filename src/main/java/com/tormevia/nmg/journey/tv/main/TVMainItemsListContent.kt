/*
 * Holds the item list and its five callbacks for the TV item list. When invoked with the list
 * scope, it registers one entry per item, passing builders for content type and item content. Both
 * builders get the list, and the item-content builder also gets every callback.
 */
package com.tormevia.nmg.journey.tv.main

import app.tvmain.TVItem
import functions.ActionFunction
import functions.CallbackHolder
import functions.ItemClickListener

class TVMainItemsListContent(
    @JvmField val items: List<TVItem>,
    @JvmField val onClickReelItem: CallbackHolder,
    @JvmField val onClickTagItem: CallbackHolder,
    @JvmField val onClickCardItem: ItemClickListener,
    @JvmField val onItemImpression: ItemClickListener,
    @JvmField val onLoadMore: ActionFunction,
) : CallbackHolder {
    override fun invoke(p1: Any?): Any {
        // The argument must be an androidx.compose.foundation.lazy.h_2, or this cast throws.
        val scope = p1 as androidx.compose.foundation.lazy.h_2
        val itemsList = items
        val itemsSize = itemsList.size
        val contentType = `TVMainItemsListKt$TVMainItemsList$lambda$5$lambda$4$$inlined$itemsIndexed$default$2`(itemsList)
        val itemContent = `TVMainItemsListKt$TVMainItemsList$lambda$5$lambda$4$$inlined$itemsIndexed$default$3`(
            itemsList, onClickReelItem, onClickTagItem, onClickCardItem, onItemImpression, onLoadMore)
        // Adds one indexed entry per item; no keys are given.
        scope.o(itemsSize, null, contentType, androidx.compose.runtime.internal.a_2(-1091073711, itemContent, true))
        return Unit
    }
}
