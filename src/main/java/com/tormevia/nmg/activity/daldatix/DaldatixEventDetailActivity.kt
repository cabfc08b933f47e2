package com.tormevia.nmg.activity.daldatix

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.motion.widget.g0_2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.NewsDetailAdapter
import app.databinding.EventDetailBindingContent
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.viewmodel.daldatix.DaldatixEventDetailViewModel
import hk.gotrip.mobileapp.R

/**
 * Event detail screen.
 */
class DaldatixEventDetailActivity :
    DaldatixBaseViewModelActivity<DaldatixEventDetailViewModel>() {

    private val shouldInflate = true

    override fun shouldInflateLayout(): Boolean = shouldInflate


    lateinit var binding: g0_2

    override fun getLayoutId() = R.layout.activity_daldatix_event_detail
    override fun setupViews() {

        (binding.c as EventDetailBindingContent).run {
            bindButtons(shareActionBtn as ImageView, favoriteActionBtn as ImageView)
        }
        (binding.e as RecyclerView).apply {
            layoutManager = LinearLayoutManager(RecyclerView.VERTICAL)
            adapter = NewsDetailAdapter(
                NewsDetail(),
                lifecycle,
                this@DaldatixEventDetailActivity,
                null,
                null,
                null,
            )
        }

    }

    override fun initData() {
        super.initData()
        // launchWhenStarted pauses collection while the activity is stopped, so updates are
        // rendered only while it is started.
        lifecycleScope.launchWhenStarted {
            getViewModel().eventDetail.collect { detail ->
                if (detail != null) {
                    ((binding.e as RecyclerView).adapter as NewsDetailAdapter).run {
                        newsDetail = detail

                        // The whole list is redrawn because the adapter gets a new detail object
                        // without any diff.
                        notifyDataSetChanged()
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            getViewModel().isLoading.collect { loading ->
                if (loading) {
                    (binding.e as RecyclerView).scrollToPosition(0)
                }
            }
        }


        // A missing slug is passed on as an empty string rather than skipping the load.
        getViewModel().loadEventDetail(intent.getStringExtra("INTENT_DATA_SLUG") ?: "")
    }

    /**
     * Inflation, setupViews and initData only happen here when shouldInflate is true; binding is
     * lateinit, so any other path that reaches setupViews first throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (shouldInflate) {
            binding = g0_2.E(layoutInflater)
            setContentView(binding.f as LinearLayout)
            setupViews()
            initData()
        }
    }

    override fun getViewModelClass(): Class<DaldatixEventDetailViewModel> = DaldatixEventDetailViewModel::class.java
    override fun getSlug(): String = ""

    override fun getScreenPath(): String {
        // For example, slug "abc" gives "/daldatix/events/abc"; with no slug it gives
        // "/daldatix/events/".
        return String.format("/daldatix/events/%s", (intent.getStringExtra("INTENT_DATA_SLUG") ?: ""))
    }
}
