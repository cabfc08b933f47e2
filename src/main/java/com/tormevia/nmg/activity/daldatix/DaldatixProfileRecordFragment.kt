/*
 * Shows a paged list of records. onCreateView inflates PaginatedListBinding. initViews sets a
 * vertical list with an empty record adapter and wires four page buttons, each with its own
 * listener case index. initData starts two collectors: one writes records into the adapter, the
 * other writes the page number into the page text. It then asks the view model for page 0.
 * onDestroyView cancels both collectors before the base teardown, so no emit reaches a view that
 * is gone.
 */
package com.tormevia.nmg.activity.daldatix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormevia.nmg.fragment.BaseViewModelFragment
import com.tormevia.nmg.viewmodel.DaldatixProfileRecordViewModel
import app.databinding.PaginatedListBinding
import hk.gotrip.mobileapp.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DaldatixProfileRecordFragment :
    BaseViewModelFragment<DaldatixProfileRecordViewModel>(null) {
    override fun getViewModelClass(): Class<DaldatixProfileRecordViewModel> {
        return DaldatixProfileRecordViewModel::class.java
    }

    override fun getScreenPath(): String {
        return ""
    }

    override fun getLink(): String {
        return ""
    }

    var binding: PaginatedListBinding? = null

    /**
     * The jobs are kept only so onDestroyView can cancel them.
     */
    private var recordJob: Job? = null
    private var pageIndexJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PaginatedListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_vp_daldatix_record
    }

    override fun initViews() {
        getViewModel2()
        binding!!.apply {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            // A null data list means the adapter starts empty until the first record list arrives.
            recyclerView.adapter = DaldatixRecordAdapter(
                R.layout.layout_daldatix_record_item,
                null
            )

            // All four buttons share one listener type and differ only in the case index: first 0,
            // last 1, next 2, previous 3.
            firstPageButton.setOnClickListener(
                DaldatixPagerButtonListener(this@DaldatixProfileRecordFragment, 0))
            lastPageButton.setOnClickListener(DaldatixPagerButtonListener(this@DaldatixProfileRecordFragment, 1))
            nextPageButton.setOnClickListener(DaldatixPagerButtonListener(this@DaldatixProfileRecordFragment, 2))
            prevPageButton.setOnClickListener(DaldatixPagerButtonListener(this@DaldatixProfileRecordFragment, 3))
        }
    }

    override fun initData() {
        getViewModel2().apply {
            // Both collectors run in viewModelScope and are cancelled in onDestroyView, so they
            // stop with the view.
            recordJob = viewModelScope.launch(dispatcherProvider.getRemoteConfig()) {
                recordResult.collect(
                    DaldatixRecordCollector(
                        this@DaldatixProfileRecordFragment,
                        0
                    )
                )
            }
            pageIndexJob = viewModelScope.launch(dispatcherProvider.getRemoteConfig()) {
                pageIndex.collect(
                    DaldatixRecordCollector(
                        this@DaldatixProfileRecordFragment,
                        1
                    )
                )
            }
            // Page indexes are zero based; the collector shows page 0 as "1".
            loadRecord(0)
        }
    }

    override fun onDestroyView() {
        // Cancelling before super.onDestroyView stops the collectors while binding is still
        // usable.
        recordJob?.cancel()
        recordJob = null
        pageIndexJob?.cancel()
        pageIndexJob = null
        super.onDestroyView()
    }
}
