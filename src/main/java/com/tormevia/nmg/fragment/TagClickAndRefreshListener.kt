package com.tormevia.nmg.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tormevia.nmg.utils.TrackingManager
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagClickListener

class TagClickAndRefreshListener(val _owner: Fragment, val kind: Int) : SwipeRefreshLayout.OnRefreshListener,
    TagClickListener {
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

    override fun onTagClick(view: View?, position: Int, flowLayout: FlowLayout?): Boolean {
        val page = _owner as SearchPage
        val binding = page.binding
        // Reads the keyword from the adapter at the tapped position, which must be within the tag
        // list.
        val keyword = binding.hotTagLayout.adapter.getItem(position) as String
        val bundle = Bundle()
        bundle.putString("search_term", keyword)
        TrackingManager.instance.sendPageEvent("hot_search_select", bundle, page)
        binding.searchEdit.setText(keyword as CharSequence)
        val searchEdit = binding.searchEdit
        searchEdit.setSelection(binding.searchEdit.text.toString().length)
        page.doSearch()
        // Returns true to mark the tap as handled.
        return true
    }
}
