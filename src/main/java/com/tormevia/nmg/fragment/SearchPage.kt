/*
 * The search tab fragment sets up its views, ad loads and EventBus registration in initData, and
 * it starts the hot keyword and hot article loads in initViews. observeViewModel routes each
 * LiveData to a SearchPageObserver picked by an index. A search stores the term, sets searching
 * and posts event 0. While searching is true, both a second search and the text watcher are
 * ignored. Typing different text posts event 2 and asks for suggestions. Other screens can fill
 * the box and start a search through an OpenSearchPage event.
 */
package com.tormevia.nmg.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.NewsListAdapter
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.tormevia.nmg.activity.ScrollListener
import com.tormevia.nmg.model.HotKeyword
import com.tormevia.nmg.model.MixtureData
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.viewmodel.LoadableViewModel
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagClickListener
import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.TabSearchBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Search tab: hot keywords and hot articles until a search runs, keyword suggestions while typing,
 * then the paged results.
 */
class SearchPage : BaseViewModelFragment<LoadableViewModel>(), TagClickListener {

    /**
     * Wraps the view that the base class's onCreateView returns; the non-null assertion throws if
     * that view is null.
     */
    lateinit var binding: TabSearchBinding
    /**
     * The list handed to resultAdapter in initData.
     */
    val searchResults = ArrayList<MixtureData>()
    /**
     * KeywordAdapter reads this list at count and bind time, so it must be updated together with a
     * notify on keywordAdapter.
     */
    val hotKeywords = ArrayList<HotKeyword>()
    val resultAdapter = NewsListAdapter()
    var keywordAdapter: RecyclerView.Adapter<*>? = null
    /**
     * The last term searched. The text watcher compares against it, so putting the same text back
     * in the box does not reopen the hot page.
     */
    var searchTerm = ""
    /**
     * Set by doSearch. While true, it blocks doSearch and makes the text watcher ignore edits.
     */
    var searching = false
    /**
     * Reset to false each time hasMore emits.
     */
    var isLoadMore = false

    override fun getLayoutId() = R.layout.tab_search

    override fun getViewModelClass(): Class<LoadableViewModel> = LoadableViewModel::class.java

    override fun getLink(): String = "search"

    override fun getScreenPath(): String = "/search"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TabSearchBinding.bind(super.onCreateView(inflater, container, savedInstanceState)!!)
        return binding.root
    }

    override fun initData() {
        binding.rvKeyword.layoutManager = LinearLayoutManager(context)
        keywordAdapter = KeywordAdapter()
        binding.rvKeyword.adapter = keywordAdapter
        binding.rvResult.layoutManager = LinearLayoutManager(context)
        // Result rows use item_search_result with a footer row. The binder and click handler are
        // the SearchPage-bound classes, told apart by their numeric argument.
        binding.rvResult.adapter = resultAdapter.apply {
            setItems(searchResults)
            layoutResId = R.layout.item_search_result
            hasFooter = true
            itemBinder = NewsListItemBinder(this@SearchPage, 1)
            itemClickListener = SearchItemClickHandler(this@SearchPage, 0)
        }
        // Two scroll listeners run on every scroll: ScrollListener and the tracking listener.
        binding.rvResult.addOnScrollListener(ScrollListener(this))
        binding.rvResult.addOnScrollListener(ScrollTrackingListener(this, 0))
        binding.hotTagLayout.setOnTagClickListener(this)
        // The cancel and back buttons share one listener class, told apart by 0 and 1.
        binding.cancelButton.setOnClickListener(SearchClearClickListener(this, 0))
        binding.backButton.setOnClickListener(SearchClearClickListener(this, 1))
        // Retry and error views both rerun doSearch with whatever text is in the box now.
        binding.retryView.setOnClickListener { doSearch() }
        binding.errorView.setOnClickListener { doSearch() }
        // Returns true only for the search action, so other IME actions keep their default
        // handling.
        binding.searchEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) doSearch()
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Trimmed first, so "  pho " compares equal to a stored term "pho".
                val keyword = s.toString().trim()
                // Typing goes back to the hot page, which lists the suggestions for the text.
                if (keyword != searchTerm && !searching) {
                    getViewModel2().events.value = 2
                    // Empty text clears the suggestions directly instead of requesting them.
                    if (keyword.isEmpty()) getViewModel2().suggestions.value = emptyList()
                    else getViewModel2().loadSuggestions(keyword)
                }
            }
        })
        // One request is built and shared by both SearchAdLoader calls, indexes 0 and 1.
        val request = AdManagerAdRequest.Builder().build()
        SearchAdLoader(this, request, 0).invoke()
        SearchAdLoader(this, request, 1).invoke()
        // EventBus throws if the same subscriber registers twice, so a repeat initData checks
        // first. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun initViews() {
        // Also called by onRefreshSearchData to reload both lists.
        getViewModel2().loadKeywords()
        getViewModel2().loadHotArticles()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        val vm = getViewModel2()
        vm.keywords.observe(this, SearchPageObserver(this, 0))
        vm.hotArticles.observe(this, SearchPageObserver(this, 1))
        vm.results.observe(this, SearchPageObserver(this, 2))
        vm.suggestions.observe(this, SearchPageObserver(this, 3))
        vm.events.observe(this, SearchPageObserver(this, 4))
        // Unlike the other streams, hasMore is handled inline, so isLoadMore is cleared before
        // SearchResultObserver index 1 sees the value.
        vm.hasMore.observe(this) {
            isLoadMore = false
            SearchResultObserver(this, 1)(it)
        }
    }

    /**
     * Searches the text in the box from its first page; blank text or a search in flight does
     * nothing.
     */
    fun doSearch() {
        val keyword = binding.searchEdit.text.toString().trim()
        // A blank box or a search already in flight returns without changing any state.
        if (keyword.isEmpty() || searching) return
        // Stored before the load, so edits matching this term are ignored by the text watcher.
        searchTerm = keyword
        searching = true
        binding.progressView.visibility = View.VISIBLE
        // Event 0 is posted before searchArticles starts, so observers switch away from the hot
        // page before results arrive.
        getViewModel2().events.value = 0
        getViewModel2().searchArticles(keyword)
    }

    /**
     * setText fires the text watcher synchronously. When the tag differs from searchTerm and no
     * search is running, the watcher first posts event 2 and loads suggestions, then doSearch
     * posts event 0 and searches. For example, with searchTerm "a" and the tag "b", events go 2
     * and then 0.
     */
    override fun onTagClick(view: View?, position: Int, flowLayout: FlowLayout?): Boolean {
        val page = this
        val binding = page.binding
        // The flow layout's adapter items must be Strings, or the cast throws.
        val keyword = binding.hotTagLayout.adapter.getItem(position) as String
        val bundle = Bundle()
        bundle.putString("search_term", keyword)
        TrackingManager.instance.sendPageEvent("hot_search_select", bundle, page)
        binding.searchEdit.setText(keyword as CharSequence)
        val searchEdit = binding.searchEdit
        // Moves the cursor to the end of the new text.
        searchEdit.setSelection(binding.searchEdit.text.toString().length)
        page.doSearch()
        // Returning true marks the tag click as handled.
        return true
    }

    /**
     * Delivered on the main thread, so it can touch views directly. Setting a keyword goes through
     * the text watcher like typing does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenSearchPage(event: NmgMessageEvent.OpenSearchPage) {
        event.keyword?.let {
            binding.searchEdit.setText(it)
            binding.searchEdit.setSelection(it.length)
        }
        // The search runs even without a new keyword, using whatever the box already holds.
        if (event.preformSearch) doSearch()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshSearchData(event: NmgMessageEvent.refreshSearchData) {
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded register in initData.
        EventBus.getDefault().unregister(this)
    }

    /** The suggested keywords, one row of item_search_auto each. */
    inner class KeywordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Rows come from hotKeywords, read live.
         */
        override fun getItemCount() = hotKeywords.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_auto, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = hotKeywords[position]
            (holder.itemView as TextView).text = item.name
            // A row tap passes the tapped view and its HotKeyword to SearchItemClickHandler with
            // index 1.
            holder.itemView.setOnClickListener { SearchItemClickHandler(this@SearchPage, 1)(it, item) }
        }
    }
}
