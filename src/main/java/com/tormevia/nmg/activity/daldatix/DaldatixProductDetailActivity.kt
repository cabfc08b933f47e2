/*
 * Shows one product's detail page, chosen by a slug carried in the launching intent. onCreate
 * binds the layout by hand, then runs setupViews (header buttons and a RecyclerView adapter) and
 * setupListeners. setupListeners subscribes to six view-model flows, then calls initialize with
 * the slug. Every onResume asks the view model to refresh. The companion's start is the entry
 * point that puts the slug extra in place.
 */
package com.tormevia.nmg.activity.daldatix

import app.adapter.NewsDetailAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.EventDetailBindingContent
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.viewmodel.daldatix.DaldatixProductDetailViewModel
import app.daldatix.ui.ProductActionHandler
import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.ActivityDaldatixDetailBinding
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch

/**
 * 產品詳情 Activity
 */
class DaldatixProductDetailActivity : DaldatixBaseViewModelActivity<DaldatixProductDetailViewModel>(), ProductActionHandler {

    lateinit var mBinding: ActivityDaldatixDetailBinding
    /**
     * Fixed at true; if it were false, onCreate would only call super and would never reach
     * setupViews or setupListeners.
     */
    private val useViewBinding = true

    override fun getLayoutId(): Int = R.layout.activity_daldatix_detail
    /**
     * Returns the same flag that makes onCreate inflate the layout and call setContentView itself.
     */
    override fun shouldSetContentView(): Boolean = useViewBinding
    override fun getViewModelClass() = DaldatixProductDetailViewModel::class.java

    /**
     * A missing slug gives "/daldatix/products/"; slug "abc" gives "/daldatix/products/abc".
     */
    override fun getScreenPath(): String =
        String.format("/daldatix/products/%s", intent.getStringExtra("INTENT_DATA_SLUG") ?: "")

    override fun getLink(): String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (useViewBinding) {
            // Bind the layout by hand; a missing required view is fatal
            val view = layoutInflater.inflate(R.layout.activity_daldatix_detail, null, false)
            // missingId always holds the next view to be checked, so if a lookup fails it names
            // the first absent view.
            var missingId = R.id.header
            val headerView = ViewBindings.findChildViewById<View>(view, R.id.header)
            if (headerView != null) {
                val header = EventDetailBindingContent.bind(headerView)
                missingId = R.id.loading
                val loading = ViewBindings.findChildViewById<View>(view, R.id.loading) as ProgressBar?
                if (loading != null) {
                    missingId = R.id.mSwipeRefresh
                    val swipeRefresh = ViewBindings.findChildViewById<View>(view, R.id.mSwipeRefresh) as SwipeRefreshLayout?
                    if (swipeRefresh != null) {
                        missingId = R.id.recyclerView
                        val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recyclerView) as RecyclerView?
                        if (recyclerView != null) {
                            // Casts the inflated root; a layout whose root is not a LinearLayout
                            // throws ClassCastException here.
                            val root = view as LinearLayout
                            mBinding = ActivityDaldatixDetailBinding(root, header, loading, swipeRefresh, recyclerView)
                            setContentView(root)
                            // setupViews and setupListeners both read mBinding, so they run only
                            // after it is assigned.
                            setupViews()
                            setupListeners()
                            return
                        }
                    }
                }
            }
            // Example: header found but loading absent leaves missingId at R.id.loading, so the
            // message names that resource.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    override fun setupViews() {

        // 設置標題欄
        val header = mBinding.header
        // Both header views are cast to ImageView, so changing either to another view type fails
        // here at runtime.
        bindButtons(header.backButton as ImageView, header.shareActionBtn as ImageView)

        // 设置 RecyclerView
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@DaldatixProductDetailActivity)
            // The adapter starts from an empty NewsDetail and receives this activity three times
            // besides the lifecycle and fragment manager.
            val newsDetailAdapter = NewsDetailAdapter(
                NewsDetail(),
                lifecycle,
                this@DaldatixProductDetailActivity,
                this@DaldatixProductDetailActivity,
                supportFragmentManager,
                this@DaldatixProductDetailActivity,
            )

            adapter = newsDetailAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate, so initialize has already
        // been called before the first refresh.
        viewModel.refresh()
    }

    override fun setupListeners() {
        super.setupListeners()
        lifecycleScope.launch {
            // Each flow gets its own collector, told apart by an integer: items 0, isRefreshing 1,
            // isLoading 2, joinedState 3, selectedTab 4, errorMessage 5.
            viewModel.items.collect(DaldatixProductDetailCollector(this@DaldatixProductDetailActivity, 0))
        }
        lifecycleScope.launch {
            viewModel.isLoading.collect(DaldatixProductDetailCollector(this@DaldatixProductDetailActivity, 2))
        }
        lifecycleScope.launch {
            viewModel.isRefreshing.collect(DaldatixProductDetailCollector(this@DaldatixProductDetailActivity, 1))
        }
        lifecycleScope.launch {
            viewModel.joinedState.collect(DaldatixProductDetailCollector(this@DaldatixProductDetailActivity, 3))
        }
        lifecycleScope.launch {
            viewModel.selectedTab.collect(DaldatixProductDetailCollector(this@DaldatixProductDetailActivity, 4))
        }
        lifecycleScope.launch {
            viewModel.errorMessage.collect(DaldatixProductDetailCollector(this@DaldatixProductDetailActivity, 5))
        }
        // lifecycleScope dispatches on Main.immediate, so the six collectors above are already
        // subscribed when initialize runs. A missing slug is passed as an empty string, matching
        // getScreenPath.
        viewModel.initialize(
            intent.getStringExtra(
                "INTENT_DATA_SLUG",
            ) ?: "",
        )
    }

    companion object {
        /**
         * Opens the product with this slug.
         */
        @JvmStatic
        fun start(context: Context, slug: String) {
            // Stores the slug under the same extra key that getScreenPath and setupListeners read.
            context.startActivity(Intent(context, DaldatixProductDetailActivity::class.java).putExtra("INTENT_DATA_SLUG", slug))
        }
    }
}
