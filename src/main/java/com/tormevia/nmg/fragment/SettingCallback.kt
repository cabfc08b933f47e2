/*
 * Dispatches SettingPage actions by mode: 0, 1 and 2 forward to the profile, login and logout
 * click handlers with the page, and any other mode returns a new AppPreferences from its context.
 */
package com.tormevia.nmg.fragment

import com.tormevia.nmg.utils.AppPreferences

class SettingCallback(val owner: SettingPage, val mode: Int) : () -> Any? {
    override fun invoke(): Any? = when (mode) {
        0 -> `SettingPage$checkIfShowDaldatixProfileItem$1$1`.onDaldatixProfileClick(owner)
        1 -> `SettingPage$checkIfShowDaldatixProfileItem$1$1`.onDaldatixLoginClick(owner)
        2 -> `SettingPage$checkIfShowDaldatixProfileItem$1$1`.onDaldatixLogoutClick(owner)
        else -> AppPreferences(owner.requireContext())
    }
}
