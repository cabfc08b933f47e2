/*
 * Binds an UpcomingItem to an UpcomingItemCard during composition, creating its two action
 * callbacks once and reusing them across recompositions. The host must be a TVDetailViewModel,
 * since the cast throws for any other TVDetailHost.
 */
package com.tormevia.nmg.journey.tv.detail

import androidx.compose.runtime.Composer
import callbacks.ActionFunction
import callbacks.ItemBinder
import com.quatavia.mobile.design.widgets.upcomming.UpcomingItem
import upcoming.UpcomingItemCard

class UpcomingItemContent(
    private val viewModel: TVDetailHost,
    private val weight: Float?
) : ItemBinder<UpcomingItem> {

    override fun invoke(
        content: UpcomingItem,
        composer: Composer,
        changed: Int
    ) {
        val detailViewModel = viewModel as TVDetailViewModel
        // Callbacks are remembered per view model so they survive recomposition.
        val detailViewModelChanged = composer.changed(detailViewModel)
        // Slots are read in a fixed order, view action then click action; each is rebuilt only
        // when its view model changed or the slot is still empty.
        var viewAction = composer.rememberedValue()
        if (detailViewModelChanged || viewAction === Composer.Empty) {
            viewAction = TVDetailViewAction(detailViewModel)
            composer.updateRememberedValue(viewAction)
        }
        val viewModelChanged = composer.changed(viewModel)
        var clickAction = composer.rememberedValue()
        if (viewModelChanged || clickAction === Composer.Empty) {
            clickAction = TVDetailClickAction(viewModel, 1)
            composer.updateRememberedValue(clickAction)
        }
        UpcomingItemCard(
            content,
            weight,
            null,
            clickAction as ActionFunction,
            viewAction as ActionFunction,
            10,
            composer,
            changed and 0xe or 0x30180
        )
    }
}
