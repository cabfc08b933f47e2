/*
 * Shows the posts of one tag as a paged list. setupViews reads the intent extras into the view
 * model and gives the adapter the newsList list and a LinearLayoutManager. setupListeners then
 * adds the scroll listener, starts collecting viewModel.news and asks for the first page.
 * setupListeners uses binding, which setupViews assigns, so setupViews must have run first.
 */
package com.tormevia.nmg.activity

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.NewsListAdapter
import com.tormevia.nmg.fragment.ListItemBinder
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.viewmodel.TagListViewModel
import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.ActivityTagListBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * The posts of one tag, category or bubble, paged through the repository. Opened by
 * ActivityNavigator.openTagList and openWordPressTag with tag_id, tag_name, type, from and the
 * only_paid, has_video, skip_video, author_id and website filters.
 */
class TagListActivity : BaseViewModelActivity<TagListViewModel>() {
    /**
     * Assigned in setupViews; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityTagListBinding
    val adapter = NewsListAdapter()
    val newsList = arrayListOf<NewsData>()
    /**
     * The tag_id extra, 0 when the intent has none.
     */
    var category = 0
    var tagName = ""

    override fun getLayoutId(): Int = R.layout.activity_tag_list

    override fun getViewModelClass(): Class<TagListViewModel> = TagListViewModel::class.java

    override fun getLink(): String = ""

    override fun setupViews() {
        // Binds to the first child of the window's content frame, so the activity layout must
        // already be the content view here.
        binding = ActivityTagListBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // Missing int extras become 0 and missing string extras become null, so the view model
        // gets type, website and author as null and the three filters as 0.
        category = intent.getIntExtra("tag_id", 0)
        tagName = intent.getStringExtra("tag_name") ?: ""
        binding.titleBar.tvTitle.text = tagName
        binding.titleBar.rlShare.visibility = View.GONE
        viewModel.tagId = category
        viewModel.type = intent.getStringExtra("type")
        viewModel.website = intent.getStringExtra("website")
        viewModel.onlyPaid = intent.getIntExtra("only_paid", 0)
        viewModel.hasVideo = intent.getIntExtra("has_video", 0)
        viewModel.skipVideo = intent.getIntExtra("skip_video", 0)
        viewModel.author = intent.getStringExtra("author_id")

        adapter.itemBinder = ListItemBinder(Ref.ObjectRef<String>().apply { element = getString(R.string.ad_unit_id_list_banner) })
        adapter.hasFooter = true
        // Each tap builds a fresh NewsItemClickHandler for this activity and passes it the item
        // cast to NewsData.
        adapter.itemClickListener = { view, item -> NewsItemClickHandler(this)(view, item as NewsData) }
        adapter.setItems(newsList)
        // Must stay a LinearLayoutManager, because onScrolled casts to it.
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter
    }

    override fun setupListeners() {
        binding.titleBar.rlBack.setOnClickListener { finish() }
        binding.recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The last visible adapter position, written by onScrolled.
            var state = 0

            // The check runs only when scrolling settles, not on every scroll step.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val adapter = binding.recycleView.adapter
                    // For example, with itemCount 21 a last visible position of 20 gives 20 + 1 ==
                    // 21 and loads more, while a position of 19 does nothing.
                    if (adapter != null && state + 1 == adapter.itemCount) {
                        viewModel.loadMore()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Updated on every scroll callback, so it holds the latest position by the time
                // the idle state arrives.
                state = layoutManager.findLastVisibleItemPosition()
            }
        })
        // The collection lives in lifecycleScope, so it is cancelled when the activity is
        // destroyed. It is launched before the first loadMore call below.
        lifecycleScope.launch { viewModel.news.collect(RankingFlowCollector(this@TagListActivity)) }
        // Requests the first page; the scroll listener asks for every later one.
        viewModel.loadMore()
    }
}
