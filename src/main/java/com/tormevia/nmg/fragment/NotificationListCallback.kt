/*
 * Serves NotificationListFragment's observers: mode 0 submits a possibly null list of notification
 * groups to the adapter, and any other mode receives a Boolean.
 */
package com.tormevia.nmg.fragment

import androidx.core.view.isVisible
import callback.CallbackHolder
import com.tormevia.nmg.model.NotificationGroup

class NotificationListCallback(val owner: NotificationListFragment, val mode: Int) : CallbackHolder {
    override fun invoke(param: Any?) {
        when(mode) {
            0 -> {
                param as List<NotificationGroup>?
                owner.adapter.submitList(param)
            }
            else -> {
                param as Boolean
                owner.binding.run {
                    // True shows the empty layout and hides the list, false does the reverse, so
                    // exactly one of the two is visible.
                    layoutNotificationEmpty.isVisible = param
                    rcvNotificationGroup.isVisible = param.not()
                }
            }
        }
    }
}
