/*
 * Shows a swipe-to-refresh list made of one banner section and seven article sections, and acts as
 * the HomeTabActionListener that turns taps in those sections into navigation. onCreateView
 * inflates the layout and wraps its views in binding. initViews asks the view model to start
 * loading. initView attaches the adapter, wires pull-to-refresh to the view model's loaders and
 * collects the view model's flows into the adapter. Some navigation methods post an
 * NmgMessageEvent on the default EventBus for a subscriber to act on, while others start an
 * activity directly from this fragment's context.
 */
package com.tormevia.nmg.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.article.DaldatixBannerProvider
import app.article.NewsArticleProvider
import binding.RefreshListBinding
import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerConfig
import com.tormevia.nmg.activity.ActivityNavigator
import com.tormevia.nmg.activity.HomeTabActionListener
import com.tormevia.nmg.activity.TagListActivity
import com.tormevia.nmg.activity.WebViewActivity
import com.tormevia.nmg.activity.daldatix.DaldatixEventDetailActivity
import com.tormevia.nmg.activity.daldatix.DaldatixKolProfileActivity
import com.tormevia.nmg.activity.daldatix.DaldatixProductDetailActivity
import com.tormevia.nmg.activity.daldatix.DaldatixReviewDetailActivity
import com.tormevia.nmg.activity.daldatix.DaldatixRewardDetailActivity
import com.tormevia.nmg.activity.daldatix.DaldatixTagProductListActivity
import com.tormevia.nmg.activity.webview.InAppWebViewActivity
import com.tormevia.nmg.journey.map.core.MapCoreActivity
import com.tormevia.nmg.journey.tv.detail.TVDetailActivity
import com.tormevia.nmg.journey.tv.list.TVListActivity
import com.tormevia.nmg.model.DeepLink
import com.tormevia.nmg.model.NMGInAppLinkParams
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.viewmodel.daldatix.DaldatixHomePageViewModel
import daldatix.DaldatixHomePageAdapter
import hk.gotrip.mobileapp.R
import java.net.URLDecoder
import kotlinx.coroutines.flow.combine
import org.greenrobot.eventbus.EventBus

class DaldatixPage2: BaseViewModelFragment<DaldatixHomePageViewModel>(null), HomeTabActionListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the
     * fragment's view exists; initView dereferences it with !!.
     */
    var binding: RefreshListBinding? = null

    override fun getViewModelClass(): Class<DaldatixHomePageViewModel> {
        return DaldatixHomePageViewModel::class.java
    }

    override fun getTitle(): String {
        return ""
    }

    /**
     * Posting only publishes the event, so nothing opens unless a subscriber on the default
     * EventBus handles it; the other EventBus methods here work the same way.
     */
    override fun openDaldaTixPage() {
        EventBus.getDefault().post(NmgMessageEvent.OpenDaldaTixPage())
    }

    override fun openMagazinePage() {
        EventBus.getDefault().post(NmgMessageEvent.OpenMagazinePage())
    }

    override fun openCategoryProductList(categoryId: String, categoryName: String) {
        DaldatixTagProductListActivity.openCategoryActivity(requireContext(), categoryId, categoryName)
    }

    override fun openTagProductList(tagId: String?) {
        DaldatixTagProductListActivity.openActivity(requireContext(), tagId)
    }

    override fun openConsumePage() {
        EventBus.getDefault().post(NmgMessageEvent.OpenConsumePage())
    }

    override fun openSearchPage(keyword: String?) {
        EventBus.getDefault().post(NmgMessageEvent.OpenSearchPage(keyword))
    }

    override fun openTagList(tagId: Int, tagType: String?) {
        TagListActivity.openTagList(
            requireContext(),
            tagId,
            tagType,
            "tag"
        )
    }

    override fun openMapCore(params: NMGInAppLinkParams) {
        // requireActivity throws IllegalStateException when the fragment is not attached; the
        // catch prints it and no screen opens.
        try {
            val intent = Intent(requireActivity(), MapCoreActivity::class.java)
            intent.putExtra("MAP_CORE_APP_LINK_PARAMS", params)
            requireActivity().startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun openTVTab() {
        try {
            EventBus.getDefault().post(NmgMessageEvent.OpenTVTab())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun openMapPage(params: NMGInAppLinkParams) {
        EventBus.getDefault().post(NmgMessageEvent.OpenMapPage(params))
    }
    override fun getLink(): String {
        return "/daldatix"
    }

    override fun openTVList(tagId: Int, tagType: String?) {
        try {
            val intent = Intent(requireActivity(), TVListActivity::class.java)
            // The tag id is sent as a String extra, not an Int, so the receiving screen must read
            // it as a String.
            intent.putExtra("KEY_TAG_ID", tagId.toString())
            intent.putExtra("KEY_TAG_NAME", tagType)
            requireActivity().startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun openTVDetail(id: String, tagName: String?, videoPlayerConfig: VideoPlayerConfig?) {
        try {
            val intent = Intent(requireActivity(), TVDetailActivity::class.java)
            // toInt throws NumberFormatException for a non-numeric id such as "abc"; the catch
            // swallows it and nothing opens. Unlike openTVList's tag id, this id travels as an
            // Int.
            intent.putExtra("KEY_VIDEO_ID", id.toInt())
            // The config extra is added only when non-null, so the receiver must cope with its
            // absence.
            videoPlayerConfig?.let { intent.putExtra("KEY_VIDEO_CONFIG", it) }
            requireActivity().startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_daldatix_2
    }

    override fun initViews() {
        // Only starts loading; the list fills once the view model's flows emit, through the
        // collector set up in initView.
        viewModel.onInitialized()
    }

    override fun initView() {
        // binding!! throws if this runs before onCreateView assigned it or after onDestroyView
        // cleared it.
        binding!!.run {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            val adapter = DaldatixHomePageAdapter().apply {
                addItemProvider(DaldatixBannerProvider(viewLifecycleOwner, this@DaldatixPage2, this@DaldatixPage2))
                addItemProvider(NewsArticleProvider(5))
                addItemProvider(NewsArticleProvider(4))
                addItemProvider(NewsArticleProvider(6))
                addItemProvider(NewsArticleProvider(0))
                addItemProvider(NewsArticleProvider(1))
                addItemProvider(NewsArticleProvider(2))
                addItemProvider(NewsArticleProvider(3))
            }
            recyclerView.adapter = adapter
            // A pull-to-refresh re-requests every section; the spinner is switched off by the
            // isLoading collector below, not here.
            refreshLayout.setOnRefreshListener {
                viewModel.run {
                    getBannerList()
                    viewModel.getBestArticleList()
                    getDaldaTixCategoryList()
                    getDaldaTixNewArticleList()
                    getNewTestedProduct()
                    getKolArticleList()
                    getDaldatixProductList()
                    getDaldaTixInfoList()
                }
            }
            viewModel.run {
                // launchWhenCreated is tied to the view lifecycle, so collection stops when the
                // view is destroyed and never writes to a discarded adapter or refresh layout.
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    // combine emits nothing until each of the eight flows has emitted once, then
                    // emits on any change, always carrying the latest value of every flow.
                    combine(
                        bannerItems,
                        articleItems0,
                        articleItems1,
                        articleItems2,
                        articleItems3,
                        articleItems4,
                        articleItems5,
                        articleItems6
                    ) { results: Array<Any?> ->
                        val res = ArrayList<Any?>()
                        // The array keeps argument order, so the list is banner, then articles 0
                        // to 6: eight entries, one per section, any of which may be null.
                        res.addAll(results)
                        res
                    }.collect { combineResult: ArrayList<Any?> ->
                        adapter.setItems(combineResult as List<Any?>?)
                        // The whole item list is replaced on each emission before redrawing, and
                        // hideProgress runs after every update.
                        adapter.refresh()
                        hideProgress()
                    }
                }

                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    isLoading.collect {
                        // Mirrors the loading flag onto the spinner in both directions, so a
                        // refresh shows and hides it without extra calls.
                        refreshLayout.isRefreshing = it
                    }
                }
            }
        }
    }

    override fun openEventDetail(id: String?) {
        DaldatixEventDetailActivity.openActivity(requireContext(), id)
    }

    override fun openProductDetail(id: String?) {
        val productId = id
        DaldatixProductDetailActivity.openActivity(requireContext(), productId)
    }

    override fun openReviewDetail(id: String?) {
        val reviewId = id
        DaldatixReviewDetailActivity.openActivity(requireContext(), reviewId)
    }

    override fun openKolProfile(userId: String) {
        val userCode1 = userId
        DaldatixKolProfileActivity.openActivity(requireContext(), userCode1)

    }

    override fun openRewardDetail(id: String?) {
        DaldatixRewardDetailActivity.openActivity(requireContext(), id)

    }


    /**
     * The numeric id is handed on as its decimal String, e.g. 42 becomes "42".
     */
    override fun openDeepLinkTarget(deepLinkId: Int, link: DeepLink?) {
        ActivityNavigator.openHomeDeepLink(
            requireContext(),
            deepLinkId.toString()
        )
    }

    override fun openWebView(link: String?) {
        WebViewActivity.openActivity(requireContext(), link)
    }

    override fun openInAppWebView(url: String) {
        try {
            // Percent escapes are read as UTF-8 and '+' becomes a space, e.g. "a%2Fb+c" becomes
            // "a/b c"; a malformed escape such as "%G1" throws IllegalArgumentException, which the
            // catch prints.
            val decodedLink = URLDecoder.decode(url, Charsets.UTF_8.name())
            InAppWebViewActivity.openActivity(this@DaldatixPage2.requireActivity(), decodedLink)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun doNothing() {
        //DO NOTHING
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without attaching to container, since the fragment machinery attaches the
        // returned view.
        val inflate = inflater.inflate(R.layout.fragment_daldatix_2, container, false)
        // Id of the first required view that is not found
        var missingId = R.id.mSwipeRefresh
        val refreshLayout: SwipeRefreshLayout? =
            inflate.findViewById(R.id.mSwipeRefresh)
        if (refreshLayout != null) {
            // The refresh layout exists, so any view still missing at this point is the
            // RecyclerView.
            missingId = R.id.recyclerView
            val recyclerView: RecyclerView? = inflate.findViewById(R.id.recyclerView)
            if (recyclerView != null) {
                // The root of fragment_daldatix_2 must be a LinearLayout, or this cast throws
                // ClassCastException.
                val root = inflate as LinearLayout
                binding =
                    RefreshListBinding(
                        3,
                        recyclerView,
                        root,
                        refreshLayout
                    )
                return root
            }
        }
        // Reached only when a required view is absent; the message gives that view's resource
        // name.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                inflate.resources.getResourceName(
                    missingId
                )
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed views and makes any later binding!! fail at
        // once.
        this.binding = null
    }
}
