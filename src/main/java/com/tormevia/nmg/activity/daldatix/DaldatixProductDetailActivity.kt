package com.tormevia.nmg.activity.daldatix

import app.adapter.NewsDetailAdapter
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.motion.widget.g0_2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import binding.ItrialHeaderBinding
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.viewmodel.daldatix.DaldatixProductDetailViewModel
import app.daldatix.ui.ProductActionHandler
import hk.gotrip.mobileapp.R
import util.ViewUtils

/**
 * 產品詳情 Activity
 */
class DaldatixProductDetailActivity : DaldatixBaseViewModelActivity<DaldatixProductDetailViewModel>(), ProductActionHandler {

    lateinit var mBinding: g0_2
    private val useViewBinding = true

    override fun getLayoutId(): Int = R.layout.activity_daldatix_detail
    override fun shouldUseBinding(): Boolean = useViewBinding
    override fun getViewModelClass() = DaldatixProductDetailViewModel::class.java

    /**
     * A missing slug gives "/daldatix/products/"; slug "abc" gives "/daldatix/products/abc".
     */
    override fun getPagePath(): String =
        String.format("/daldatix/products/%s", intent.getStringExtra("INTENT_DATA_SLUG") ?: "")

    override fun getPageTitle(): String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (useViewBinding) {
            // Bind the layout by hand; a missing required view is fatal
            val view = layoutInflater.inflate(R.layout.activity_daldatix_detail, null, false)
            // missingId is advanced before each lookup, so the exception names the first view not
            // found. For example, if header is found but loading is absent, loading is reported.
            var missingId = R.id.header
            val headerView = ViewUtils.findChildViewById(view, R.id.header)
            if (headerView != null) {
                val header = ItrialHeaderBinding.bind(headerView)
                missingId = R.id.loading
                val loading = ViewUtils.findChildViewById(view, R.id.loading) as ProgressBar?
                if (loading != null) {
                    missingId = R.id.mSwipeRefresh
                    val swipeRefresh = ViewUtils.findChildViewById(view, R.id.mSwipeRefresh) as SwipeRefreshLayout?
                    if (swipeRefresh != null) {
                        missingId = R.id.recyclerView
                        val recyclerView = ViewUtils.findChildViewById(view, R.id.recyclerView) as RecyclerView?
                        if (recyclerView != null) {
                            // The layout root must be a LinearLayout, or this cast throws.
                            val root = view as LinearLayout
                            mBinding = g0_2(root, header, loading, swipeRefresh, recyclerView, root)
                            setContentView(root)
                            // setupViews and observeData both read mBinding, so they run only
                            // after it is assigned.
                            setupViews()
                            observeData()
                            return
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    override fun setupViews() {

        // 設置標題欄
        val header = mBinding.c as ItrialHeaderBinding
        setupHeaderIcons(header.leftIcon as ImageView, header.rightIcon as ImageView)

        // 设置 RecyclerView
        (mBinding.f as RecyclerView).apply {
            layoutManager = LinearLayoutManager(this@DaldatixProductDetailActivity)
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
        // Runs on every resume, including the first one right after onCreate.
        viewModel.refresh()
    }

    override fun observeData() {
        super.observeData()
        // Each flow is collected in its own block, since collect suspends while its flow is active
        // and would hold back the collectors after it.
        lifecycleScope.d {
            viewModel.detailFlow.collect(ProductDetailCollector(this@DaldatixProductDetailActivity, 0))
        }
        lifecycleScope.d {
            viewModel.loadingFlow.collect(ProductDetailCollector(this@DaldatixProductDetailActivity, 1))
        }
        lifecycleScope.d {
            viewModel.messageFlow.collect(ProductDetailCollector(this@DaldatixProductDetailActivity, 2))
        }
        lifecycleScope.d {
            viewModel.memberCheckFlow.collect(ProductDetailCollector(this@DaldatixProductDetailActivity, 3))
        }
        lifecycleScope.d {
            viewModel.refreshFlow.collect(ProductDetailCollector(this@DaldatixProductDetailActivity, 4))
        }
        lifecycleScope.d {
            viewModel.actionFlow.collect(ProductDetailCollector(this@DaldatixProductDetailActivity, 5))
        }
        // Called only after all six collectors are set up; a missing slug is passed as "",
        // matching getPagePath.
        viewModel.initialize(
            intent.getStringExtra(
                "INTENT_DATA_SLUG",
            ) ?: "",
        )
    }
}
