package com.tormevia.nmg.fragment

import android.content.Intent
import com.tormevia.nmg.activity.daldatix.DaldatixProfileActivity
import com.tormevia.nmg.activity.dialog.LoginSheetDialog

/**
 * The clicks of the settings page's daldaTix row, under the name SettingCallback calls: the signed-in user's own
 * profile, the sign-in sheet the daldaTix tab shows, and the sign-out the page's logout row does.
 */
object `SettingPage$checkIfShowDaldatixProfileItem$1$1` {
    /**
     * requireContext throws if the page is not attached, so this must run while it is shown.
     */
    fun onDaldatixProfileClick(owner: SettingPage) =
        owner.startActivity(Intent(owner.requireContext(), DaldatixProfileActivity::class.java))

    /**
     * The sheet goes on the parent fragment manager, not this page's child manager.
     */
    fun onDaldatixLoginClick(owner: SettingPage) = LoginSheetDialog().showDialog(owner.parentFragmentManager)

    fun onDaldatixLogoutClick(owner: SettingPage) = owner.logout()
}
