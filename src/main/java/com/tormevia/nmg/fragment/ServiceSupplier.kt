/*
 * Builds a value on demand, with kind choosing both the cast applied to source and the result.
 * Kind 0 starts the DaldaTix member check through CommonUtils on the IO scope, and kind 2 returns
 * the LocationManager, which throws if the fragment is detached. Kinds 1, 3 and 4, and any other
 * kind, return AppPreferences, or null when the fragment has no context. A source of the wrong
 * type throws ClassCastException.
 */
package com.tormevia.nmg.fragment

import android.location.LocationManager
import callbacks.ValueSupplier
import com.tormevia.nmg.activity.DaldaTixCallbacks
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.utils.CommonUtils

class ServiceSupplier(val source: Any, val kind: Int) : ValueSupplier<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> CommonUtils.launchInGlobalScopeOnIo(CheckDaldaTixMemberConfirmFunc(source as DaldaTixCallbacks))
            1 -> (source as CollectFragment).context?.let {
                AppPreferences(
                    it
                )
            }
            2 -> (source as KissDirectoryFragment).requireContext().getSystemService("location") as LocationManager
            3 -> (source as HomeTabsFragment).context?.let { AppPreferences(it) }
            4 -> (source as VideoHomeTabFragment).context?.let { AppPreferences(it) }
            else -> (source as SearchPage).context?.let { AppPreferences(it) }
        }
    }
}
