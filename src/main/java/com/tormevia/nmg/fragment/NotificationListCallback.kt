package com.tormevia.nmg.fragment

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cj.CallbackHolder

/**
 * Mode 0 receives the notification list; any other mode receives the empty-state flag.
 */
class NotificationListCallback(val owner: NotificationListFragment, val mode: Int) : CallbackHolder {
    override fun invoke(param: Any?) {
        when(mode) {
            0 -> {
                // A null list is passed on to submitList as is.
                param as List<PushNotificationItem>?
                owner.adapter.submitList(param)
            }
            else -> {
                // The two views are always shown opposite each other: true shows the empty layout
                // and hides the list.
                param as Boolean
                owner.binding.run {
                    (e as LinearLayoutCompat).isVisible = param
                    (f as RecyclerView).isVisible = param.not()
                }
            }
        }
    }
}
