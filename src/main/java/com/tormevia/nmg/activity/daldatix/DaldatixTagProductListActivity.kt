/*
 * Lists products in a two-column grid for either a tag or a category, chosen from the intent
 * extras. When the tag extra is missing or empty, the screen works from the category id and name;
 * otherwise it works from the tag. getScreenPath, the title and the view model setup all make this
 * same choice. onCreate inflates the binding and sets it as content. It then calls setupViews,
 * which wires the header, the grid, load-more and pull-to-refresh. Next it calls setupListeners,
 * which collects the product, refreshing and loading flows, sets the view model's mode and calls
 * pageRefresh.
 */
package com.tormevia.nmg.activity.daldatix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tormevia.nmg.activity.BaseViewModelActivity
import com.tormevia.nmg.activity.dialog.SpacingItemDecoration
import com.tormevia.nmg.viewmodel.daldatix.DaldatixTagProductListingViewModel
import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.ActivityDaldatixTagReviewListingBinding
import kotlinx.coroutines.launch

class DaldatixTagProductListActivity : BaseViewModelActivity<DaldatixTagProductListingViewModel>() {

    lateinit var mBinding: ActivityDaldatixTagReviewListingBinding
    /**
     * Always true, so onCreate always builds the binding and runs both setup methods.
     */
    private val useViewBinding = true

    override fun getViewModelClass(): Class<DaldatixTagProductListingViewModel> = DaldatixTagProductListingViewModel::class.java
    override fun getLayoutId(): Int = R.layout.activity_daldatix_tag_review_listing

    override fun shouldSetContentView(): Boolean = useViewBinding

    override fun getLink(): String = ""
    /**
     * The path follows the same tag-or-category choice as setupListeners. Tag "abc" gives
     * "/daldatix/product/tags/abc"; with no tag and category name "x", it gives
     * "/daldatix/product/categories/x".
     */
    override fun getScreenPath(): String {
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
            mBinding = ActivityDaldatixTagReviewListingBinding.inflate(layoutInflater)
            // The cast throws if the inflated layout's root is not a LinearLayout.
            val rootView = mBinding.root as LinearLayout
            setContentView(rootView)
            setupViews()
            setupListeners()
        }
    }

    override fun setupListeners() {
        // Each collect suspends while its flow runs, so every flow gets its own lifecycle-scoped
        // coroutine; all three are launched before pageRefresh is called.
        lifecycleScope.launch {
            viewModel.products.collect(ProductListFlowCollector(this@DaldatixTagProductListActivity, 0))
        }

        lifecycleScope.launch {
            viewModel.refreshingState.collect(ProductListFlowCollector(this@DaldatixTagProductListActivity, 2))
        }

        lifecycleScope.launch {
            viewModel.loadingState.collect(ProductListFlowCollector(this@DaldatixTagProductListActivity, 1))
        }

        val data = viewModel
        val tag = intent.getStringExtra("DATA_TAG")
        // An empty tag counts as no tag: a DATA_TAG of "" takes this category branch, just as it
        // does in getScreenPath and for the title.
        if (tag.isNullOrEmpty()) {
            val tagName = intent.getStringExtra("DATA_CATEGORY_ID") ?: ""
            val categoryName = intent.getStringExtra("DATA_CATEGORY_NAME")
            // In category mode the category id, not the category name, goes into tagName; a
            // missing id becomes an empty string.
            data.useTagName = false
            data.tagName = tagName
        } else {
            val keyword = intent.getStringExtra("DATA_TAG") ?: ""
            // In tag mode the tag text itself becomes the keyword.
            data.useTagName = true
            data.keyword = keyword
        }
        // The mode and its value are assigned before this call, so they are already in place when
        // the refresh starts.
        data.pageRefresh()
    }

    override fun setupViews() {
        mBinding.header.run {
            val backBtn: View = rlBack as RelativeLayout
            backBtn.visibility = View.VISIBLE
            backBtn.setOnClickListener {
                finish()
            }
            val shareBtn = rlShare as RelativeLayout
            shareBtn.visibility = View.GONE

            val tag = intent.getStringExtra("DATA_TAG")
            (tvTitle as TextView).text = if (tag.isNullOrEmpty()) {
                intent.getStringExtra("DATA_CATEGORY_NAME")
            } else {
                intent.getStringExtra("DATA_TAG")
            }
        }

        mBinding.recyclerView.run {
            val adapter = DaldatixListAdapter(
                DaldatixListAdapter.DIFF_CALLBACK
            )
            setAdapter(adapter)
            val layoutManager = GridLayoutManager(context,  2)
            // The lookup receives the adapter and is installed on the two-span grid before the
            // layout manager is set on the list.
            val spanSizeLookup = DaldatixSpanSizeLookup(adapter, 1)
            layoutManager.spanSizeLookup = spanSizeLookup
            setLayoutManager(layoutManager)
            // Index 0 places this spacing first among the list's item decorations.
            addItemDecoration(SpacingItemDecoration(1), 0)
            // Inside run, this is the RecyclerView, so the view model gets the list itself for
            // load-more; below, it likewise gets the SwipeRefreshLayout for refresh.
            viewModel.attachLoadMoreListener(this)
        }

        mBinding.swipeRefresh.run {
            viewModel.attachRefreshListener(this)
        }
    }

    companion object {
        /**
         * Opens the products of the category with this id and name.
         */
        @JvmStatic
        fun start(context: Context, categoryId: String, categoryName: String) {
            // Only the category id and name are set, so DATA_TAG is absent and a screen opened
            // this way always takes the category path.
            context.startActivity(Intent(context, DaldatixTagProductListActivity::class.java).putExtra("DATA_CATEGORY_ID", categoryId).putExtra("DATA_CATEGORY_NAME", categoryName))
        }
    }
}
