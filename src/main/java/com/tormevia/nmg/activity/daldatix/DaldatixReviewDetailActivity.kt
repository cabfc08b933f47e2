package com.tormevia.nmg.activity.daldatix

import app.adapter.NewsDetailAdapter
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.motion.widget.g0_2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.viewmodel.daldatix.DaldatixReviewDetailViewModel
import app.databinding.EventDetailBindingContent
import hk.gotrip.mobileapp.R

class DaldatixReviewDetailActivity : DaldatixBaseViewModelActivity<DaldatixReviewDetailViewModel>() {
    lateinit var mBinding: g0_2
    override val usesDataBinding: Boolean
        get() = true

    override val layoutId: Int
        get() = R.layout.activity_daldatix_event_detail

    override fun getViewModelClass(): Class<DaldatixReviewDetailViewModel> = DaldatixReviewDetailViewModel::class.java

    override fun getLink(): String = ""

    override fun getScreenPath(): String {
        val slug = intent.getStringExtra("INTENT_DATA_SLUG") ?: ""
        // For example, slug "abc" gives "/daldatix/reviews/abc". A missing extra gives
        // "/daldatix/reviews/".
        return String.format("/daldatix/reviews/%s", slug)
    }

    override fun setupViews() {
        val content = mBinding.c as EventDetailBindingContent
        setupHeaderIcons(content.startIcon as ImageView, content.endIcon as ImageView)
        (mBinding.e as RecyclerView).layoutManager = LinearLayoutManager(this)
        (mBinding.e as RecyclerView).adapter = NewsDetailAdapter(
            NewsDetail(),
            lifecycle,
            this,
            null,
            null,
            null
        )
    }

    override fun initData() {
        super.initData()
        // Each collection gets its own block because collect suspends until its flow ends, so a
        // second collect in the same block would not start.
        lifecycleScope.d {
            viewModel.reviewDetail.collect {
                val adapter = (mBinding.e as RecyclerView).adapter as NewsDetailAdapter
                adapter.updateNewsDetail(it)
                // The whole detail is replaced, so every row is redrawn.
                adapter.notifyDataSetChanged()
            }
        }
        lifecycleScope.d {
            viewModel.isLoading.collect {
                val adapter = (mBinding.e as RecyclerView).adapter as NewsDetailAdapter
                adapter.setLoading(it)
            }
        }
        // A missing extra still triggers a load, with an empty slug.
        val slug = intent.getStringExtra("INTENT_DATA_SLUG") ?: ""
        viewModel.loadReviewDetail(slug)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (usesDataBinding) {
            // Assigned before setupViews and initData, which both read the lateinit mBinding.
            mBinding = g0_2.E(
                layoutInflater
            )
            setContentView(mBinding.f as LinearLayout)
            setupViews()
            initData()
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
