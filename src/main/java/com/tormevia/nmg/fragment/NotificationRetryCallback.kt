/*
 * Mode 0 returns a new AppPreferences for the fragment's context; any other mode requests push
 * permission and returns Unit.
 */
package com.tormevia.nmg.fragment

import com.tormevia.nmg.utils.AppPreferences

class NotificationRetryCallback(val owner: NotificationListFragment, val mode: Int) : () -> Any {
    override fun invoke(): Any = when(mode) {
        0 -> AppPreferences(owner.requireContext())
        else -> {
            owner.requestPushPermission()
            Unit
        }
    }
}
