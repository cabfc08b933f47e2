package com.tormevia.nmg.activity.daldatix

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.g0_2
import androidx.lifecycle.q_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.listener.ClickActionListener
import app.databinding.LoginSheetBinding
import com.tormevia.nmg.activity.BaseViewModelActivity
import com.tormevia.nmg.activity.dialog.SpacingItemDecoration
import com.tormevia.nmg.viewmodel.daldatix.DaldatixTagProductListingViewModel
import hk.gotrip.mobileapp.R

/**
 * Products for a tag, or for a category when the DATA_TAG extra is null or empty.
 */
class DaldatixTagProductListActivity : BaseViewModelActivity<DaldatixTagProductListingViewModel>() {

    lateinit var mBinding: g0_2
    private val useViewBinding = true

    override fun getViewModelClass(): Class<DaldatixTagProductListingViewModel> = DaldatixTagProductListingViewModel::class.java
    override fun getLayoutId(): Int = R.layout.activity_daldatix_tag_review_listing

    override fun shouldInflateBinding(): Boolean = useViewBinding

    override fun getLink(): String = ""
    /**
     * The path follows the same tag-or-category choice as initData. Tag "abc" gives
     * "/daldatix/product/tags/abc"; with no tag and category name "x", it gives
     * "/daldatix/product/categories/x".
     */
    override fun getSlug(): String {
        val tag = intent.getStringExtra("DATA_TAG")
        return if (tag.isNullOrEmpty()) {
            String.format("/daldatix/product/categories/%s", intent.getStringExtra("DATA_CATEGORY_NAME") ?: "")
        } else {
            String.format("/daldatix/product/tags/%s", tag ?: "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (useViewBinding) {
            mBinding = g0_2.F(layoutInflater)
            val rootView = mBinding.f as LinearLayout
            setContentView(rootView)
            setupViews()
            initData()
        }
    }

    override fun initData() {
        q_2.k(this).d {
            viewModel.products.collect { state ->
                when (state) {
                    is DataLoadState.Success -> {}
                    is DataLoadState.NoMoreData -> {}
                    is DataLoadState.Loading -> {}
                    is DataLoadState.NoData -> {}
                    is DataLoadState.Error -> {}
                }
            }
        }

        q_2.k(this).d {
            viewModel.refreshingState.collect { }
        }

        q_2.k(this).d {
            viewModel.loadingState.collect { }
        }

        val data = viewModel
        val tag = intent.getStringExtra("DATA_TAG")
        // In category mode, tagName takes DATA_CATEGORY_ID, not the name. The name is used only
        // for the path and the title.
        if (tag.isNullOrEmpty()) {
            val tagName = intent.getStringExtra("DATA_CATEGORY_ID") ?: ""
            val categoryName = intent.getStringExtra("DATA_CATEGORY_NAME")
            data.useTagName = false
            data.tagName = tagName
        } else {
            val keyword = intent.getStringExtra("DATA_TAG") ?: ""
            data.useTagName = true
            data.keyword = keyword
        }
        // Refresh only after useTagName and tagName or keyword are set, so the first load uses the
        // chosen mode.
        data.refreshPage()
    }

    override fun setupViews() {
        (mBinding.c as LoginSheetBinding).run {
            val backBtn: View = backButton as RelativeLayout
            backBtn.visibility = View.VISIBLE
            backBtn.setOnClickListener(ClickActionListener(this@DaldatixTagProductListActivity, 18))
            val shareBtn = shareButton as RelativeLayout
            shareBtn.visibility = View.GONE

            // The title uses the same tag-or-category choice as getSlug.
            val tag = intent.getStringExtra("DATA_TAG")
            (titleText as TextView).text = if (tag.isNullOrEmpty()) {
                intent.getStringExtra("DATA_CATEGORY_NAME")
            } else {
                intent.getStringExtra("DATA_TAG")
            }
        }

        (mBinding.e as RecyclerView).run {
            val adapter = DaldatixListAdapter(
                DaldatixListAdapter.DIFF_CALLBACK
            )
            setAdapter(adapter)
            // The grid has two columns. The span lookup is set before the layout manager is
            // attached.
            val layoutManager = GridLayoutManager(context,  2)
            val spanSizeLookup = DaldatixSpanSizeLookup(adapter, 1)
            layoutManager.spanSizeLookup = spanSizeLookup
            setLayoutManager(layoutManager)
            // Index 0 puts this decoration ahead of any already added.
            addItemDecoration(SpacingItemDecoration(1), 0)
            viewModel.attachLoadMoreListener(this)
        }

        (mBinding.d as SwipeRefreshLayout).run {
            viewModel.attachRefreshListener(this)
        }
    }
}
