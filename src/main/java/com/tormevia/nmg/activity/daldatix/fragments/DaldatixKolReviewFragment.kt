/*
 * Lists review rows in a RecyclerView with pull-to-refresh, driven by DaldatixReviewViewModel.
 * onCreateView inflates the binding. initViews attaches a ReviewProfileAdapter and the view
 * model's listeners. initData reads the arguments, requests a fresh page and starts three
 * collectors that feed ReviewFlowCollector. Both init methods use the binding, so they must run
 * between onCreateView and onDestroyView.
 */
package com.tormevia.nmg.activity.daldatix.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormevia.nmg.fragment.BaseViewModelFragment
import com.tormevia.nmg.viewmodel.daldatix.DaldatixReviewViewModel
import hk.gotrip.mobileapp.R
import kotlinx.coroutines.launch
import app.databinding.RecyclerListBindingBase

class DaldatixKolReviewFragment : BaseViewModelFragment<DaldatixReviewViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_daldatix_kol_review


    var binding: RecyclerListBindingBase?= null


    override fun getViewModelClass(): Class<DaldatixReviewViewModel> = DaldatixReviewViewModel::class.java

    override fun getLink(): String = ""

    override fun getScreenPath(): String = ""

    override fun initData() {

        // Missing arguments fall back to false for the flag and an empty keyword.
        getViewModel2().hasFilter = arguments?.getBoolean("DATA_IS_VIDEO")?:false
        getViewModel2().keyword = arguments?.getString("DATA_USER_ID", "")?:""

        getViewModel2().pageRefresh()



        // Collectors index into binding!!, so they run in the view's scope and stop at onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch { getViewModel2().reviews.collect(ReviewFlowCollector(this@DaldatixKolReviewFragment, 0)) }
        // The second argument selects the branch in ReviewFlowCollector.emit, so each flow must
        // emit the type that branch casts to.
        viewLifecycleOwner.lifecycleScope.launch { getViewModel2().verifyState.collect(ReviewFlowCollector(this@DaldatixKolReviewFragment, 1)) }
        viewLifecycleOwner.lifecycleScope.launch { getViewModel2().refreshingState.collect(ReviewFlowCollector(this@DaldatixKolReviewFragment, 2)) }

    }

    override fun initViews() {
        binding!!.setLifecycleOwner(viewLifecycleOwner)

        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // ReviewFlowCollector submits lists only through a ReviewProfileAdapter cast, so any other
        // adapter here would quietly drop them.
        binding!!.recyclerView.adapter = ReviewProfileAdapter(ReviewProfileAdapter.ITEM_CALLBACK)

        getViewModel2().attachLoadMoreListener(binding!!.recyclerView)
        getViewModel2().attachRefreshListener(binding!!.swipeRefresh)

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RecyclerListBindingBase.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the old view tree, which the fragment itself may outlive.
        binding = null
    }

}
