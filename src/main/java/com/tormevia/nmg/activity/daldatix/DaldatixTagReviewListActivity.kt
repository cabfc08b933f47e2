package com.tormevia.nmg.activity.daldatix

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.g0_2
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.listener.ClickActionListener
import com.tormevia.nmg.activity.BaseViewModelActivity
import com.tormevia.nmg.activity.dialog.SpacingItemDecoration
import com.tormevia.nmg.viewmodel.daldatix.DaldatixTagReviewListingViewModel
import hk.gotrip.mobileapp.R
import toolbar.ToolbarBinding

class DaldatixTagReviewListActivity : BaseViewModelActivity<DaldatixTagReviewListingViewModel>() {
    lateinit var mBinding: g0_2
    override fun getPagePath(): String {
        val tag = intent.getStringExtra("DATA_TAG")

        // A missing DATA_TAG extra gives a path ending in an empty segment,
        // "/daldatix/reviews/tags/", and the tag goes in without encoding.
        return String.format("/daldatix/reviews/tags/%s", tag ?: "")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_daldatix_tag_review_listing
    }

    override fun initData() {
        // Collector type 0 takes the review list, 1 the refreshing state and 2 the loading state.
        lifecycleScope.d {
            viewModel.reviews.collect(DaldatixTagReviewListCollector(this@DaldatixTagReviewListActivity, 0))
        }
        lifecycleScope.d {
            viewModel.refreshingState.collect(DaldatixTagReviewListCollector(this@DaldatixTagReviewListActivity, 1))
        }
        lifecycleScope.d {
            viewModel.loadingState.collect(DaldatixTagReviewListCollector(this@DaldatixTagReviewListActivity, 2))
        }
        // tagId must be set before onRefresh so the first request uses it. A missing extra becomes
        // an empty string.
        viewModel.tagId = intent.getStringExtra("DATA_TAG").orEmpty()
        viewModel.onRefresh()
    }

    override fun getLink(): String {
        return ""
    }

    override fun getViewModelClass(): Class<DaldatixTagReviewListingViewModel> {
        return DaldatixTagReviewListingViewModel::class.java
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun setupViews() {
        ((mBinding.c as ToolbarBinding).overlay as RelativeLayout).apply {
            isVisible = true
            setOnClickListener(ClickActionListener(this@DaldatixTagReviewListActivity, 19))
        }

        ((mBinding.c as ToolbarBinding).contentLayout as RelativeLayout).isGone = true
        ((mBinding.c as ToolbarBinding).titleText as TextView).text = intent.getStringExtra("DATA_TAG")

        val adapter = DaldatixKolReviewAdapter(DaldatixKolReviewAdapter.diffCallback)
        (mBinding.e as RecyclerView).addItemDecoration(SpacingItemDecoration(2), DEFAULT_INDEX)
        (mBinding.e as RecyclerView).adapter = adapter
        (mBinding.e as RecyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The view model gets the RecyclerView only after its adapter and layout manager are set.
        viewModel.handleLoadMore(mBinding.e as RecyclerView)
        viewModel.handleRefresh(mBinding.d as SwipeRefreshLayout)
    }

    override fun shouldSetContentView(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupViews reads mBinding, so inflation comes first. initData runs last so the
        // collectors find the adapter already attached. If this returns false, mBinding is never
        // set and reading it throws.
        if (shouldSetContentView()) {
            mBinding = g0_2.F(layoutInflater)
            setContentView(mBinding.f as LinearLayout)
            setupViews()
            initData()
        }
    }
}
