/*
 * Shows one review, chosen by the "INTENT_DATA_SLUG" extra that start() puts on the intent and
 * that getScreenPath and setupListeners read back. onCreate inflates mBinding and then runs
 * setupViews before setupListeners. That order matters because setupViews installs the
 * NewsDetailAdapter that the reviewDetail collector later casts and fills. setupListeners starts
 * two coroutines, one that pushes each review emission into the adapter and one that scrolls to
 * the top when loading starts, and then asks the view model to load the slug.
 */
package com.tormevia.nmg.activity.daldatix

import app.adapter.NewsDetailAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.viewmodel.daldatix.DaldatixReviewDetailViewModel
import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.ActivityDaldatixEventDetailBinding

class DaldatixReviewDetailActivity : DaldatixBaseViewModelActivity<DaldatixReviewDetailViewModel>() {
    lateinit var mBinding: ActivityDaldatixEventDetailBinding
    override val deferContent: Boolean
        get() = true

    override fun getLayoutId(): Int = R.layout.activity_daldatix_event_detail

    override fun getViewModelClass(): Class<DaldatixReviewDetailViewModel> = DaldatixReviewDetailViewModel::class.java

    override fun getLink(): String = ""

    override fun getScreenPath(): String {
        val slug = intent.getStringExtra("INTENT_DATA_SLUG") ?: ""
        // For example, slug "abc" gives "/daldatix/reviews/abc". A missing extra gives
        // "/daldatix/reviews/".
        return String.format("/daldatix/reviews/%s", slug)
    }

    override fun setupViews() {
        val content = mBinding.header
        bindButtons(content.backButton as ImageView, content.shareActionBtn as ImageView)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter starts with an empty NewsDetail. Rows appear only when the reviewDetail
        // collector calls setArticles.
        mBinding.recyclerView.adapter = NewsDetailAdapter(
            NewsDetail(),
            lifecycle,
            this,
            null,
            null,
            null
        )
    }

    override fun setupListeners() {
        super.setupListeners()
        // lifecycleScope cancels these collectors when the activity is destroyed, but they keep
        // running while it is stopped.
        lifecycleScope.launch {
            viewModel.reviewDetail.collect {
                val adapter = mBinding.recyclerView.adapter as NewsDetailAdapter
                // Each emission is copied into a new ArrayList, and every row is then redrawn.
                adapter.setArticles(ArrayList(it))
                adapter.notifyDataSetChanged()
            }
        }
        lifecycleScope.launch {
            viewModel.isLoading.collect {
                // Only a true value acts: it jumps back to the first row as a new load starts.
                if (it) mBinding.recyclerView.scrollToPosition(0)
            }
        }
        // A missing extra becomes an empty slug, and that empty slug is still passed to
        // loadReviewDetail.
        val slug = intent.getStringExtra("INTENT_DATA_SLUG") ?: ""
        viewModel.loadReviewDetail(slug)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (deferContent) {
            // Assigned before setupViews and setupListeners, which both read the lateinit mBinding.
            mBinding = ActivityDaldatixEventDetailBinding.inflate(
                layoutInflater
            )
            setContentView(mBinding.root as LinearLayout)
            setupViews()
            setupListeners()
        }
    }

    companion object {
        const val DEFAULT_ID = 0

        /**
         * Opens the review with this slug.
         */
        @JvmStatic
        fun start(context: Context, slug: String) {
            context.startActivity(Intent(context, DaldatixReviewDetailActivity::class.java).putExtra("INTENT_DATA_SLUG", slug))
        }
    }
}
