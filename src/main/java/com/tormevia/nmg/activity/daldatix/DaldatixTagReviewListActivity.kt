/*
 * Shows the reviews for one tag, named by the DATA_TAG intent extra, in a pull-to-refresh list
 * that loads more as it scrolls. onCreate inflates the binding and then calls setupViews, which
 * installs the header and adapter. It then calls setupListeners, which starts collectors on the
 * view model's reviews, refreshing and loading flows and asks for the first page. The activity
 * hands each flow's values to a DaldatixTagReviewListCollector, which is told apart by its type
 * number.
 */
package com.tormevia.nmg.activity.daldatix

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import hk.gotrip.mobileapp.databinding.ActivityDaldatixTagReviewListingBinding
import com.tormevia.nmg.activity.BaseViewModelActivity
import com.tormevia.nmg.activity.dialog.SpacingItemDecoration
import com.tormevia.nmg.viewmodel.daldatix.DaldatixTagReviewListingViewModel
import hk.gotrip.mobileapp.R
import kotlinx.coroutines.launch

class DaldatixTagReviewListActivity : BaseViewModelActivity<DaldatixTagReviewListingViewModel>() {
    /**
     * Assigned only in onCreate, and only when shouldSetContentView returns true; setupViews reads
     * it, so it must run after inflation.
     */
    lateinit var mBinding: ActivityDaldatixTagReviewListingBinding
    override fun getScreenPath(): String {
        val tag = intent.getStringExtra("DATA_TAG")

        // A missing DATA_TAG extra gives a path ending in an empty segment,
        // "/daldatix/reviews/tags/", and the tag goes in without encoding.
        return String.format("/daldatix/reviews/tags/%s", tag ?: "")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_daldatix_tag_review_listing
    }

    override fun setupListeners() {
        // Collecting a flow suspends until the flow ends, so each flow gets its own coroutine. All
        // three stop with the activity's lifecycle scope.
        lifecycleScope.launch {
            viewModel.reviews.collect(DaldatixTagReviewListCollector(this@DaldatixTagReviewListActivity, 0))
        }
        lifecycleScope.launch {
            viewModel.refreshingState.collect(DaldatixTagReviewListCollector(this@DaldatixTagReviewListActivity, 1))
        }
        lifecycleScope.launch {
            viewModel.loadingState.collect(DaldatixTagReviewListCollector(this@DaldatixTagReviewListActivity, 2))
        }
        // The tag id is set before pageRefresh so that the first request is made for this tag.
        viewModel.tagId = intent.getStringExtra("DATA_TAG").orEmpty()
        viewModel.pageRefresh()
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
        (mBinding.header.rlBack as RelativeLayout).apply {
            isVisible = true
            setOnClickListener { finish() }
        }

        (mBinding.header.rlShare as RelativeLayout).isGone = true
        (mBinding.header.tvTitle as TextView).text = intent.getStringExtra("DATA_TAG")

        val adapter = DaldatixKolReviewAdapter(DaldatixKolReviewAdapter.diffCallback)
        // Index 0 puts the spacing decoration first among the recycler's decorations.
        mBinding.recyclerView.addItemDecoration(SpacingItemDecoration(2), DEFAULT_INDEX)
        mBinding.recyclerView.adapter = adapter
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        viewModel.attachLoadMoreListener(mBinding.recyclerView)
        viewModel.attachRefreshListener(mBinding.swipeRefresh)
    }

    override fun shouldSetContentView(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (shouldSetContentView()) {
            mBinding = ActivityDaldatixTagReviewListingBinding.inflate(layoutInflater)
            setContentView(mBinding.root)
            setupViews()
            setupListeners()
        }
    }
}
