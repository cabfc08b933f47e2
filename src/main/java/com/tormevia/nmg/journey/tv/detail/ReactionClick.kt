/*
 * Toggles a shared reaction flag, then reports the item's id and new status.
 */
package com.tormevia.nmg.journey.tv.detail

import androidx.compose.runtime.MutableState
import model.HeaderData
import model.HeaderDataItem
import model.ReactionStatus

internal class ReactionClick(
    val onClickReaction: (Int, ReactionStatus) -> Unit,
    val data: HeaderData,
    val reactionStatus: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        reactionStatus.value = !reactionStatus.value
        // This runs after the flip, so a false flag sends ReactionStatus(true); data must be a
        // HeaderDataItem.
        onClickReaction((data as HeaderDataItem).id, ReactionStatus(reactionStatus.value))
    }
}
