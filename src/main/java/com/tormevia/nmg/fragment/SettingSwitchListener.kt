/*
 * Sends a settings switch change to the system notification settings, doing the same as action 9
 * of SettingPageClickListener.
 */
package com.tormevia.nmg.fragment

import android.content.Context
import android.widget.CompoundButton
import androidx.appcompat.widget.g4_2
import com.tormevia.nmg.utils.CommonUtils

class SettingSwitchListener(private val fragment: SettingPage) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // isChecked is ignored; the stored state comes from the system and is read before settings
        // open.
        val context: Context = fragment.requireContext()
        val wasNotificationPermissionEnabled: Boolean =
            CommonUtils.areNotificationsEnabled(context)

        fragment.savedPermissionState = wasNotificationPermissionEnabled // store state
        g4_2.i.u(
            !wasNotificationPermissionEnabled,
            fragment
        )
        CommonUtils.openNotificationSettings(fragment.requireContext())
    }
}
