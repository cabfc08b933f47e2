/*
 * Shows a two-column grid of items with pull-to-refresh and load-more, with the data supplied by
 * the view model. onCreate inflates the layout and binds its header, swipe-refresh and recycler
 * views one by one; only when all three exist does it build the binding, set it as content and run
 * setupViews and setupListeners. setupViews attaches the adapter, the grid layout and the view
 * model's scroll and refresh listeners. setupListeners launches collectors for items, refreshing
 * state and loading state, then requests the first page.
 */
package com.tormevia.nmg.activity.daldatix

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.databinding.EventDetailBindingContent
import hk.gotrip.mobileapp.databinding.ActivityDaldatixListingBinding
import com.tormevia.nmg.activity.BaseViewModelActivity
import com.tormevia.nmg.viewmodel.daldatix.DaldatixListingViewModel
import hk.gotrip.mobileapp.R
import kotlinx.coroutines.launch

class DaldatixListingActivity : BaseViewModelActivity<DaldatixListingViewModel>() {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    lateinit var mBinding: ActivityDaldatixListingBinding
    private val useBinding: Boolean = true

    override fun getScreenPath(): String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_daldatix_listing
    }

    override fun shouldSetContentView(): Boolean = useBinding

    override fun getViewModelClass(): Class<DaldatixListingViewModel> {
        return DaldatixListingViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (useBinding) {
            // Inflate the layout and bind its required child views
            val view = layoutInflater.inflate(R.layout.activity_daldatix_listing, null, false)
            // missingId always holds the id of the next view to be looked up, so the failure path
            // below names the first view that was not found.
            var missingId = R.id.header
            val headerView = ViewBindings.findChildViewById<View>(view, R.id.header)
            if (headerView != null) {
                val header = EventDetailBindingContent.bind(headerView)
                missingId = R.id.mSwipeRefresh
                val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.mSwipeRefresh)
                if (swipeRefresh != null) {
                    missingId = R.id.recyclerView
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                    if (recyclerView != null) {
                        // The cast throws ClassCastException if the layout's root is not a
                        // LinearLayout.
                        val root = view as LinearLayout
                        // The root is passed twice, once as the binding's root and once in the
                        // last position.
                        mBinding = ActivityDaldatixListingBinding(root, header, swipeRefresh, recyclerView, root)
                        setContentView(root)
                        setupViews()
                        setupListeners()
                        // The early return skips the exception below, which is reached only when a
                        // lookup returned null.
                        return
                    }
                }
            }
            // Example: header found but no mSwipeRefresh gives missingId = R.id.mSwipeRefresh, so
            // the message ends with that resource's full name in "package:id/mSwipeRefresh" form.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    override fun setupViews() {
        // Set up header
        mBinding.header.backButton.apply {
            visibility = View.VISIBLE
            setOnClickListener { finish() }
        }

        // Set up RecyclerView with adapter and grid layout
        val adapter = ItrialerAdapter(ItrialerAdapter.diffCallback)
        mBinding.recyclerView.adapter = adapter
        val layoutManager = GridLayoutManager(this, 2)
        // Within the 2-column grid, the lookup built from the adapter and 0 sets how many columns
        // each item spans.
        layoutManager.spanSizeLookup = DaldatixSpanSizeLookup(adapter, 0)
        mBinding.recyclerView.layoutManager = layoutManager

        // Both listeners are attached only after the adapter and layout manager are in place.
        viewModel.attachLoadMoreListener(mBinding.recyclerView)
        viewModel.attachRefreshListener(mBinding.swipeRefresh)
    }

    override fun setupListeners() {
        // Each collector runs in a lifecycleScope coroutine, so it is cancelled when the activity
        // is destroyed.
        lifecycleScope.launch {
            viewModel.items.collect(DaldatixListingCollector(this@DaldatixListingActivity, 0))
        }

        lifecycleScope.launch {
            // Index 2 goes with refreshingState and 1 with loadingState, whatever their launch
            // order.
            viewModel.refreshingState.collect(DaldatixListingCollector(this@DaldatixListingActivity, 2))
        }

        lifecycleScope.launch {
            viewModel.loadingState.collect(DaldatixListingCollector(this@DaldatixListingActivity, 1))
        }

        // Called after all three collectors are launched.
        viewModel.pageRefresh()
    }

    /**
     * Like getScreenPath, this returns an empty string for this screen.
     */
    override fun getLink(): String = ""
}
