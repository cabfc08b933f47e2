/*
 * Serves as the refresh listener for several fragments and as the hot-tag click listener for
 * SearchPage. In onRefresh, kind decides the cast: 0 is HomeTabFragment, 1 DaldatixFragment, 2
 * MagazineFragment, anything else PaidZoneFragment. onTagClick treats _owner as SearchPage
 * regardless of kind, so it must only be registered on an instance built with that page.
 */
package com.tormevia.nmg.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.g4_2
import androidx.fragment.app.Fragment
import com.tormevia.nmg.viewmodel.daldatix.DaldatixHomePageViewModel
import com.tormevia.nmg.viewmodel.paidzone.PaidZoneViewModel
import com.zhy.view.flowlayout.FlowLayout
import flowtag.TagClickListener
import refresh.NewsItemListener

class TagClickAndRefreshListener(val _owner: Fragment, val kind: Int) : NewsItemListener,
    TagClickListener {
    override fun onRefresh() {
        if (0 == kind) {
            val owner = _owner as HomeTabFragment
            owner.refreshTab()
        } else if (1 == kind) {
            val vm = (_owner as DaldatixFragment).getViewModel() as DaldatixHomePageViewModel
            // A refresh is skipped while the view model is already loading; loading must hold a
            // value, since a null cast to Boolean throws.
            if (!(vm.loading.value as Boolean)) {
                vm.onInitialized()
            }
        } else if (2 == kind) {
            val owner =
                _owner as MagazineFragment
            g4_2.i.q("page_refresh", null, owner)
            owner.vModel.startRefresh(true)
        } else {
            ((_owner as PaidZoneFragment).getViewModel() as PaidZoneViewModel).refresh()
        }
    }

    override fun onTagClick(view: View?, position: Int, flowLayout: FlowLayout?): Boolean {
        val page = _owner as SearchPage
        val binding = page.binding
        // The keyword is read from the adapter at the tapped position and must be a String.
        val keyword = binding.hotTagLayout.adapter.a[position] as String
        val bundle = Bundle()
        bundle.putString("search_term", keyword)
        g4_2.i.q("hot_search_select", bundle, page)
        binding.searchEdit.setText(keyword as CharSequence)
        val searchEdit = binding.searchEdit
        searchEdit.setSelection(binding.searchEdit.text.toString().length)
        page.doSearch()
        // Returning true marks the tag tap as handled.
        return true
    }
}
