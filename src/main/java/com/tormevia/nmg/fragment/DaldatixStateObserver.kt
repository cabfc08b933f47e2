/*
 * Applies one kind of state update to a MagazineFragment, chosen by kind: 0 sets the refresh
 * spinner from a Boolean, 1 replaces the adapter's list, and any other value sets download mode
 * and redraws; a param of the wrong type throws on the cast.
 */
package com.tormevia.nmg.fragment

import callbacks.ValueFunction

class DaldatixStateObserver(val owner: MagazineFragment, val kind: Int) : ValueFunction<Any?, Any?> {
    override fun invoke(param: Any?): Any? {
        when (kind) {
            0 -> {
                val isLoading = param as Boolean
                owner.swipeRefreshLayout.setRefreshing(isLoading)
            }
            1 -> {
                val list = param as MutableList<MagazineBase>?
                owner.listAdapter.setItems(list)
            }
            else -> {
                val isDownloadMode = param as Boolean
                owner.listAdapter.setDownloadMode(isDownloadMode)
                owner.listAdapter.refresh()
            }
        }
        return Unit
    }
}
