package com.tormevia.nmg.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.g4_2
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormevia.nmg.activity.AdapterObserver
import com.tormevia.nmg.model.AdData
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.model.VideoData
import com.tormevia.nmg.utils.AdRequestHelper
import com.tormevia.nmg.utils.AdTargetingUtils
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.utils.CommonUtils
import com.tormevia.nmg.utils.InterstitialAdManager
import com.tormevia.nmg.viewmodel.HomeTabVideoViewModel
import com.tormevia.nmg.viewmodel.VideoDetailListViewModel
import com.tormevia.nmg.widget.CustomButton
import com.tormevia.nmg.widget.VideoDetailView

import hk.gotrip.mobileapp.R

import app.adapter.NewsListAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import video.VideoController
import listener.NewsItemListener

class VideoHomeTabFragment : BaseViewModelFragment<HomeTabVideoViewModel>(null), VideoController,
    NewsItemListener {
    override fun getScreenPath(): String = ""
    var categoryId: Int? = null
    var tabIndex = -1
    var loading = false
    lateinit var binding: g4_2
    lateinit var videoDetailListViewModel: VideoDetailListViewModel
    private val adSettings: AppPreferences? by lazy { context?.let { AppPreferences(it) } }
    override fun reloadVideos() {
        videoDetailListViewModel.loadMore()
    }

    override fun onCodeInput(code: String) {
        (binding.h as RelativeLayout).visibility = View.VISIBLE
        (binding.f as SwipeRefreshLayout).visibility = View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.tab_video_home_page
    }

    override fun initViews() {
        // The loading flag stops a second loadData while one is in flight; onBeforeLoad clears it.
        if (!loading) {
            loading = true
            (binding.f as SwipeRefreshLayout).visibility = View.VISIBLE
            (binding.f as SwipeRefreshLayout).isRefreshing = true
            getViewModel2().loadData()
        }
        // Removing earlier observers first stops repeated initViews calls from stacking duplicate
        // observers.
        getViewModel2().getTabs().removeObservers(this)
        getViewModel2().getTabs().observe(this) { bindVideo(it as VideoData?) }
    }

    override fun initData() {
        // getInt returns 0 when the key is absent, so categoryId is null only when there are no
        // arguments at all.
        categoryId = arguments?.getInt("category_id")
        arguments?.getString("category_name")
        // Throws if the fragment has no arguments; with arguments but no "tab_index", tabIndex
        // becomes 0 and gets the home ad unit.
        tabIndex = arguments?.getInt("tab_index")!!
        var bannerAd = context?.let { AdManagerAdView(it) }
        val adOption = adSettings?.adOption
        var width = 0
        var height = 0
        // Without a stored ad option, width and height stay 0 and no ad size is set on the banner.
        if (adOption.isNullOrEmpty()) {

        } else {
            val type = object : TypeToken<AdData>() {}.type
            val data =   Gson().fromJson<AdData>(adOption ,type)
           width = data.width
           height = data.height
            bannerAd?.setAdSizes(AdSize(data.width , data.height))
        }
       if(tabIndex == 0){
           bannerAd?.adUnitId = getString(R.string.ad_unit_id_home_sticky)
       }else{
           bannerAd?.adUnitId = getString(R.string.ad_unit_id_list_sticky)
    }
        (binding.g_2 as RelativeLayout).addView(bannerAd)
        // The prebid unit follows the unit id chosen above, so tab 0 pairs with the home sticky
        // prebid unit and every other tab with the listing one.
        val prebid_adUnit =  if (bannerAd?.adUnitId == this.resources.getString(R.string.ad_unit_id_home_sticky)){
            resources.getString(R.string.prebid_adunit_home_sticky)
        }else{
            resources.getString(R.string.prebid_adunit_listing_sticky)

        }
        val  interstitialAdManager = InterstitialAdManager
        val bannerRequest = AdTargetingUtils.newRequestBuilder().addCustomTargeting("category",categoryId.toString()).build()
        AdRequestHelper.loadBannerAd( bannerRequest, prebid_adUnit,width,height , AdLoadCallback(bannerAd,bannerRequest,2))
        context?.let {
            (binding.f as SwipeRefreshLayout).setColorSchemeColors(
                ContextCompat.getColor(
                    it,
                    R.color.colorPrimary
                )
            )
        }
        (binding.f as SwipeRefreshLayout).setOnRefreshListener(this)
        (binding.f as SwipeRefreshLayout).isRefreshing = true
        CommonUtils.setViewClickAction(binding.c as CustomButton, ViewClickListener(this, 0), null)
        CommonUtils.setViewClickAction(binding.d as TextView, CheckBookmarkClickAction(1), null)
        (binding.e as VideoDetailView).setListViewDataSource(this)
        // Registered here and unregistered only in onDestroy, so events still arrive while the
        // view is torn down.
        EventBus.getDefault().register(this)
    }

    override fun getViewModelClass(): Class<HomeTabVideoViewModel> {
        return HomeTabVideoViewModel::class.java
    }

    override fun onBeforeLoad() {
        (binding.f as SwipeRefreshLayout).isRefreshing = false
        loading = false
    }

    override fun onAfterLoad() {
        (binding.h as RelativeLayout).visibility = View.VISIBLE
        (binding.f as SwipeRefreshLayout).visibility = View.GONE
    }

    override fun enableRefresh() {
        (binding.f as SwipeRefreshLayout).isEnabled = true
    }

    override fun getLink(): String {
        return ""
    }

    override fun disableRefresh() {
        (binding.f as SwipeRefreshLayout).isEnabled = false
    }

    override fun bindListAdapter(adapter: NewsListAdapter, layout: SwipeRefreshLayout) {
        videoDetailListViewModel.list.observe(this, AdapterObserver(adapter, this, layout, 1))
    }

    override fun getCurrentVideo(): VideoData? {
        return getViewModel2().getTabs().value as VideoData?
    }

    override fun refreshAll() {
        // Same guard as initViews, but the carousel refresh event is posted even when a load is
        // already running.
        if (!loading) {
            g4_2.i.q("page_refresh", null, this)
            loading = true
            (binding.f as SwipeRefreshLayout).isRefreshing = true
            getViewModel2().loadData()
        }
        EventBus.getDefault().post(NmgMessageEvent.RefreshCarouselBanner())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginOut(event: NmgMessageEvent.LoginOut) {
        refreshAll()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddCollect(event: NmgMessageEvent.AddCollect) {
        // Only video bookmarks matching the shown item's id update it; other types and ids are
        // ignored.
        if (event.type == "video") {
            val videData = getViewModel2().getTabs().value as VideoData?
            if (videData != null && videData.id == event.detailId) {
                videData.bookmark()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlusCollect(event: NmgMessageEvent.RemoveCollect) {
        if (event.type == "video") {
            val videData = getViewModel2().getTabs().value as VideoData?
            if (videData != null && videData.id == event.detailId) {
                videData.unBookmark()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tabSwitch(event: NmgMessageEvent.HomeTabSwitch) {
        // Reading binding throws if it is not initialised yet; the value itself is unused.
        if (event.index != tabIndex) {
            // Throws if the view binding has not been created yet
            binding
        }
    }

    /**
     * Compares against lastLoadedPage, which setCategory uses to hold the current category id.
     */
    override fun isDifferentCategory(categoryId: Int): Boolean {
        return videoDetailListViewModel.lastLoadedPage != categoryId
    }

    override fun setCategory(categoryId: Int) {
        // Only a new category resets paging state and clears the list before refreshing; the same
        // id does nothing.
        if (videoDetailListViewModel.lastLoadedPage != categoryId) {
            videoDetailListViewModel.lastLoadedPage = categoryId
            videoDetailListViewModel.isRefreshing = true
            videoDetailListViewModel.isLoadingMore = false
            videoDetailListViewModel.list.value = listOf()

            videoDetailListViewModel.refresh()
        }
    }

    override fun refreshList() {
        videoDetailListViewModel.refresh()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        videoDetailListViewModel =
            ViewModelProvider(this).get(VideoDetailListViewModel::class.java)
        // The chain below checks each required child in turn, updating missingId first so a failed
        // lookup reports exactly which view is absent.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)!!
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.btn_retry
        val btnRetry = ViewBindings.findChildViewById<CustomButton>(rootView, R.id.btn_retry)
        if (btnRetry != null) {
            missingId = R.id.detail_view
            val detailView = ViewBindings.findChildViewById<VideoDetailView>(rootView, R.id.detail_view)
            if (detailView != null) {
                missingId = R.id.iv_nowifi
                if (ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_nowifi) != null) {
                    missingId = R.id.mSwipeRefresh
                    val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(rootView, R.id.mSwipeRefresh)
                    if (swipeRefresh != null) {
                        missingId = R.id.rl_ad_view
                        val rlAdView = ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.rl_ad_view)
                        if (rlAdView != null) {
                            missingId = R.id.rl_collect_tip
                            if (ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.rl_collect_tip) != null) {
                                missingId = R.id.rl_no_net
                                val rlNoNet = ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.rl_no_net)
                                if (rlNoNet != null) {
                                    missingId = R.id.tv_check_bookmark
                                    val tvCheckBookmark = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_check_bookmark)
                                    if (tvCheckBookmark != null) {
                                        // The root must be a NestedScrollView; the cast throws
                                        // otherwise.
                                        binding = g4_2(
                                            rootView as NestedScrollView,
                                            btnRetry,
                                            detailView,
                                            swipeRefresh,
                                            rlAdView,
                                            rlNoNet,
                                            tvCheckBookmark,
                                            12
                                        )
                                        return rootView
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; missingId holds the id of the first view not found.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(BindingLifecycleObserver(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initData so the bus keeps no reference after destroy.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Shows the video the view model posts.
     */
    fun bindVideo(data: VideoData?) {
        // data!! throws if a null video is posted.
        (binding.f as SwipeRefreshLayout).visibility = View.VISIBLE
        loading = false
        (binding.f as SwipeRefreshLayout).isRefreshing = false
        (binding.e as VideoDetailView).showVideo(
            data!!,
            false
        )
        // The detail view is given the refresh layout, and pull-to-refresh is then turned
        // off.
        val swipeRefresh = binding.f as SwipeRefreshLayout
        (binding.e as VideoDetailView).swipeRefreshLayout = swipeRefresh
        swipeRefresh.isEnabled = false
    }
}
