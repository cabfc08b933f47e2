/*
 * Draws the lazy-list entry at an index as a clickable top-start box around that item's content.
 * Change flags for scope and index are merged with the composer's own checks, and the body is
 * skipped when nothing changed. Otherwise a click action over the item is remembered. The box node
 * is then created or reused, given its measure policy, locals, key hash and modifier, and filled
 * with the item's content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.tormevia.nmg.journey.tv.main.item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode

import app.card.ListingItem

class ItemContentLambda(
    private val items: List<*>,
    private val onClickItem: (Any) -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // When bits 1–2 are unset, the caller gave no verdict for scope, so it is compared here: 4
        // for changed, 2 for same.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        // Likewise for index in bits 4–5: 32 for changed, 16 for same.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Nothing changed: reuse the previous composition of this item
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val item: ListingItem = items[index] as ListingItem
        composer.startReplaceGroup(959139042)
        val invalid = composer.changed(onClickItem) or composer.changed(item)
        var onClick = composer.rememberedValue()
        // The action is rebuilt only on first use or when the callback or item changes, so the
        // same instance is kept otherwise.
        if (invalid || onClick == Composer.Empty) {
            onClick = TVMainItemClickAction(onClickItem, item, 1)
            composer.updateRememberedValue(onClick)
        }
        val modifier = Modifier.clickable(onClick = onClick as () -> Unit)

        // Box(modifier) { ... } emitted by hand
        val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materializeModifier(modifier)
        val factory = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        // The key hash is written only on insert or when it differs from the remembered one.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            composer.updateRememberedValue(compositeKeyHash)
            composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
        android.support.v4.media.session.g.b(item, composer, 0)
        composer.endNode()
        composer.endReplaceGroup()
    }
}
