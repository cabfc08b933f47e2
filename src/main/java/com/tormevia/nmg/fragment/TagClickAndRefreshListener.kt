package com.tormevia.nmg.fragment

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tormevia.nmg.utils.TrackingManager

class TagClickAndRefreshListener(val _owner: Fragment, val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        if (0 == kind) {
            val owner = _owner as HomeTabFragment
            owner.refreshTab()
        } else if (1 == kind) {
            val vm = (_owner as DaldatixPage2).getViewModel2()
            // Skips the refresh while a load is already running; the cast fails if loading holds
            // null.
            if (!(vm.loading.value as Boolean)) {
                vm.onInitialized()
            }
        } else if (2 == kind) {
            val owner =
                _owner as MagazineFragment
            TrackingManager.instance.sendPageEvent("page_refresh", null, owner)
            owner.vModel.startRefresh(true)
        } else {
            ((_owner as PaidZoneFragment).getViewModel2()).refresh()
        }
    }
}
