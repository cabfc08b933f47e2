/*
 * Shows one event's details: the slug passed in the intent goes to the view model's
 * loadEventDetail, and its eventDetail flow fills a vertical list through NewsDetailAdapter.
 * onCreate inflates the binding, then calls setupViews before setupListeners, because the
 * listeners cast the adapter that setupViews installs. The inherited listener still routes
 * resolved links from the base class's state.
 */
package com.tormevia.nmg.activity.daldatix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.NewsDetailAdapter
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.viewmodel.daldatix.DaldatixEventDetailViewModel
import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.ActivityDaldatixEventDetailBinding

/**
 * Event detail screen.
 */
class DaldatixEventDetailActivity :
    DaldatixBaseViewModelActivity<DaldatixEventDetailViewModel>() {

    private val shouldInflate = true

    /**
     * Returns the same flag that onCreate checks, so the base class and this activity agree on who
     * inflates the layout.
     */
    override fun shouldSetContentView(): Boolean = shouldInflate


    lateinit var binding: ActivityDaldatixEventDetailBinding

    override fun getLayoutId() = R.layout.activity_daldatix_event_detail
    override fun setupViews() {

        binding.header.run {
            // The header's back and share views must be ImageViews, or these casts throw.
            bindButtons(backButton as ImageView, shareActionBtn as ImageView)
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@DaldatixEventDetailActivity, RecyclerView.VERTICAL, false)
            // Starts from an empty NewsDetail; setupListeners later casts this adapter back and
            // swaps in the loaded articles.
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

    override fun setupListeners() {
        super.setupListeners()
        lifecycleScope.launchWhenStarted {
            // Null emissions are skipped. Each non-null detail replaces the whole article list
            // with a fresh ArrayList copy.
            viewModel.eventDetail.collect { detail ->
                if (detail != null) {
                    (binding.recyclerView.adapter as NewsDetailAdapter).run {
                        setArticles(ArrayList(detail))

                        // The whole data set changed, so every row is redrawn.
                        notifyDataSetChanged()
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.isLoading.collect { loading ->
                if (loading) {
                    // When a new load starts, the list jumps back to the top.
                    binding.recyclerView.scrollToPosition(0)
                }
            }
        }


        // A missing extra is sent as an empty slug.
        viewModel.loadEventDetail(intent.getStringExtra("INTENT_DATA_SLUG") ?: "")
    }

    /**
     * Inflation, setupViews and setupListeners only happen here when shouldInflate is true; binding is
     * lateinit, so any other path that reaches setupViews first throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (shouldInflate) {
            binding = ActivityDaldatixEventDetailBinding.inflate(layoutInflater)
            setContentView(binding.root as LinearLayout)
            setupViews()
            setupListeners()
        }
    }

    override fun getViewModelClass(): Class<DaldatixEventDetailViewModel> = DaldatixEventDetailViewModel::class.java
    override fun getLink(): String = ""

    override fun getScreenPath(): String {
        // For example, slug "abc" gives "/daldatix/events/abc"; with no slug it gives
        // "/daldatix/events/".
        return String.format("/daldatix/events/%s", (intent.getStringExtra("INTENT_DATA_SLUG") ?: ""))
    }

    companion object {
        /**
         * Opens the event with this slug.
         */
        @JvmStatic
        fun start(context: Context, slug: String) {
            // Uses the same extra key that setupListeners and getScreenPath read.
            context.startActivity(Intent(context, DaldatixEventDetailActivity::class.java).putExtra("INTENT_DATA_SLUG", slug))
        }
    }
}
