/*
 * Composes one row of a lazy list, choosing what to draw by the item's runtime type, all inside
 * one replace group. A ReelSectionItem is passed with onClickReelItem to v_2.a. A ListingItem
 * becomes a layout node whose modifier adds a remembered click and impression callback around
 * DrawableLoader. A LoadDataStatusModel shows LoadDataStatusContent and may request more data, and
 * any other item adds an empty group. Every row ends with ItemSpacer. The click and impression
 * lambdas sit in consecutive remembered slots, so their read order must stay fixed.
 */
package com.tormevia.nmg.journey.tv.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import com.quatavia.mobile.design.extensions.impressionModifier
import com.tormevia.nmg.journey.tv.list.ItemCallbackFunction
import com.tormevia.nmg.journey.tv.list.TVListItemClick
import com.tormevia.nmg.journey.tv.main.item.ReelSectionItem
import com.tormevia.nmg.journey.widget.LoadDataStatusContent
import com.tormevia.nmg.journey.widget.LoadDataStatusModel
import qf.ContentItem
import qf.ListingItem
import u5.DrawableLoader
import uj.ItemSpacer

@Suppress("UNCHECKED_CAST")
class TVMainItemsListItemContent(
    private val items: List<Any?>,
    private val onClickReelItem: (ListingItem) -> Unit,
    private val onClickTagItem: (ListingItem) -> Unit,
    private val onClickCardItem: (Int, ListingItem) -> Unit,
    private val onItemImpression: (Int, ListingItem) -> Unit,
    private val onLoadMore: () -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Change flags for the scope and index parameters
        var dirty = if (changed and 6 == 0) {
            (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            changed
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skips only when the masked flags equal 146; for example, changed = 128 with scope and
        // index unchanged gives 146.
        if (dirty and 0x93 == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Throws if the item is null or not a ContentItem.
        val item = items[index] as ContentItem
        composer.startReplaceGroup(-471299756)
        // This check comes before the ListingItem check, so an item matching both types takes the
        // reel branch.
        if (item is ReelSectionItem) {
            composer.startReplaceGroup(-471272570)
            kotlin.reflect.v_2.a(item, onClickReelItem, composer, 0)
            composer.endReplaceGroup()
        } else if (item is ListingItem) {
            composer.startReplaceGroup(-470869074)
            val modifier = Modifier
            val onClickCardItemChanged = composer.changed(onClickCardItem)
            // With index flag 32, 32 xor 48 = 16, but the following == 32 test holds. With flag
            // 16, the result is 32, which is not above 32, so neither test holds and the index
            // does not invalidate.
            val indexFlags = (dirty and 0x70) xor 0x30
            // Because or does not short-circuit, every changed call joined by it runs on each
            // composition.
            val invalidClick = onClickCardItemChanged or
                (indexFlags > 32 && composer.changed(index) || dirty and 0x30 == 32) or
                composer.changedInstance(item)
            var onClick = composer.rememberedValue()
            val empty = Composer.Empty
            if (invalidClick || onClick === empty) {
                onClick = TVListItemClick(onClickCardItem, index, item, 1)
                composer.updateRememberedValue(onClick)
            }
            val clickableModifier = modifier.clickable(onClick = onClick as () -> Unit)
            val card = item
            // For example, type card and id 42 give the key card/42, so two items with equal type
            // and id share a key.
            val impressionKey = "${card.getItemType()}/${card.getItemId()}"
            val onItemImpressionChanged = composer.changed(onItemImpression)
            val invalidImpression = (indexFlags > 32 && composer.changed(index) || dirty and 0x30 == 32) or
                onItemImpressionChanged or
                composer.changedInstance(item)
            // This second rememberedValue read returns the slot after the click lambda's, so both
            // caches must keep this order.
            var onImpression = composer.rememberedValue()
            if (invalidImpression || onImpression === empty) {
                onImpression = ItemCallbackFunction(onItemImpression, index, item, 1)
                composer.updateRememberedValue(onImpression)
            }
            val itemModifier = impressionModifier(clickableModifier, impressionKey, onImpression as (Any?) -> Unit)
            // Box layout around the card
            val measurePolicy = androidx.compose.foundation.layout.n_2.e(androidx.compose.ui.b_2.a, false)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = composer.materializeModifier(itemModifier)
            val constructor = androidx.compose.ui.node.g.b
            // The node is created only while inserting. On recomposition the existing node is
            // reused and the updates below apply to it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            androidx.compose.runtime.q_2.b0(composer, androidx.compose.ui.node.g.g, measurePolicy)
            androidx.compose.runtime.q_2.b0(composer, androidx.compose.ui.node.g.f, localMap)
            val setCompositeKeyHash = androidx.compose.ui.node.g.j
            // The key-hash update runs only on insertion or when the remembered value differs from
            // compositeKeyHash.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.F(
                    compositeKeyHash,
                    composer,
                    compositeKeyHash,
                    setCompositeKeyHash,
                )
            }
            androidx.compose.runtime.q_2.b0(composer, androidx.compose.ui.node.g.d, materializedModifier)
            // Composed between startReusableNode and endNode, so its content becomes this node's
            // child.
            DrawableLoader(card, composer, 0)
            composer.endNode()
            composer.endReplaceGroup()
        } else {
            if (item is LoadDataStatusModel) {
                composer.startReplaceGroup(-470312128)
                LoadDataStatusContent(item, null, null, null, null, composer, 0)
                // Runs during composition, on every composition of this row while hasMore is true.
                if (item.hasMore) {
                    onLoadMore.invoke()
                }
            } else {
                // This empty group keeps the endReplaceGroup below balanced for items of any other
                // type.
                composer.startReplaceGroup(-472675041)
            }
            composer.endReplaceGroup()
        }
        // Emitted after every branch, so each row ends with a spacer, including rows of unknown
        // type.
        ItemSpacer(composer, 0)
        composer.endReplaceGroup()
    }
}
