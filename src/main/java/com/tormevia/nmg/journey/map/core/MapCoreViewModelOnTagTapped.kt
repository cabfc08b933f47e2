/*
 * Toggles a tag in a copy of the current selection, publishes the new list, then emits the tapped
 * tag from a separately launched coroutine.
 */
package com.tormevia.nmg.journey.map.core

import com.tormevia.nmg.utils.CommonUtils

internal suspend fun MapCoreViewModel.tagTap(target: MapTag) {
    val old = selectedTags.value

    val list = CommonUtils.toArrayList(old)
    val index = list.indexOf(target)
    // Toggle the tag, but never remove the last selected one
    when {
        index > -1 && list.size > 1 -> {
            list.removeAt(index)
        }
        // Also reached when the target is the only selected tag; it is present, so nothing
        // changes, but the unchanged list is still emitted.
        !list.contains(target) -> {
            list.add(target)
        }
    }

    selectedTags.emit(list)
    launchInScope { tagTapped.emit(target) }
}
