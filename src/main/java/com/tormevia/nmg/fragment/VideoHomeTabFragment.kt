/*
 * Fragment for one video tab of the home screen: it builds its view binding by hand, loads the
 * tab's video through HomeTabVideoViewModel and shows it in a VideoDetailView, while a separate
 * VideoDetailListViewModel supplies the playlist for each category. onCreateView creates both the
 * list view model and the binding that the other methods use. The loading flag and the
 * swipe-refresh spinner keep initViews and onRefresh from starting overlapping loads, and
 * bindVideo and onBeforeLoad clear them. EventBus subscriptions, registered in initData and
 * dropped in onDestroy, refresh the tab on logout and update the shown video's bookmark state.
 */
package com.tormevia.nmg.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormevia.nmg.model.AdData
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.model.VideoData
import com.tormevia.nmg.utils.AdRequestHelper
import com.tormevia.nmg.utils.AdTargetingUtils
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.utils.setClickListenerWithExtras
import com.tormevia.nmg.utils.InterstitialAdManager
import com.tormevia.nmg.viewmodel.HomeTabVideoViewModel
import com.tormevia.nmg.viewmodel.VideoDetailListViewModel
import com.tormevia.nmg.widget.CustomButton
import com.tormevia.nmg.widget.VideoDetailView

import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.TabVideoHomePageBinding

import app.adapter.NewsListAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import datasource.VideoController

/**
 * The fragment is also the VideoController that the detail view asks for playlists, because
 * initData sets it as listViewDataSource.
 */
class VideoHomeTabFragment : BaseViewModelFragment<HomeTabVideoViewModel>(null), VideoController,
    SwipeRefreshLayout.OnRefreshListener {
    override fun getScreenPath(): String = ""
    /**
     * Null only when the fragment has no arguments, because a missing key reads as 0.
     */
    var categoryId: Int? = null
    /**
     * Stays -1 until initData reads it. 0 selects the home sticky ad units, and tabSwitch compares
     * incoming indexes against it.
     */
    var tabIndex = -1
    /**
     * initViews and onRefresh set it before a load, and onBeforeLoad and bindVideo clear it.
     */
    var loading = false
    lateinit var binding: TabVideoHomePageBinding
    lateinit var videoDetailListViewModel: VideoDetailListViewModel
    /**
     * Null while the fragment has no context; it is built once, on first access.
     */
    private val adSettings: AppPreferences? by lazy { context?.let { AppPreferences(it) } }
    override fun reload() {
        videoDetailListViewModel.loadMore()
    }

    /**
     * Whatever the code, this swaps the content for the no-network panel.
     */
    override fun onCodeInput(code: String) {
        binding.rlNoNet.visibility = View.VISIBLE
        binding.mSwipeRefresh.visibility = View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.tab_video_home_page
    }

    /**
     * A first load starts only when none is in flight.
     */
    override fun initViews() {
        if (!loading) {
            loading = true
            binding.mSwipeRefresh.visibility = View.VISIBLE
            binding.mSwipeRefresh.isRefreshing = true
            viewModel.loadData()
        }
        // Removing earlier observers first means repeated calls leave only one VideoListObserver
        // attached to getTabs.
        viewModel.getTabs().removeObservers(this)
        viewModel.getTabs().observe(this, VideoListObserver(this, 1))
    }

    override fun initData() {
        categoryId = arguments?.getInt("category_id")
        arguments?.getString("category_name")
        // The !! throws when there are no arguments, and a missing tab_index reads as 0, which
        // picks the home ad unit.
        tabIndex = arguments?.getInt("tab_index")!!
        var bannerAd = context?.let { AdManagerAdView(it) }
        // The stored option is turned into JSON here and parsed back as AdData below, so its width
        // and height go through that round trip.
        val adOption = adSettings?.adOption?.let { Gson().toJson(it) }
        var width = 0
        var height = 0
        // With no stored option, width and height stay 0 and the banner gets no explicit sizes.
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
        binding.rlAdView.addView(bannerAd)
        // The Prebid unit follows the chosen unit id: tab 0 pairs home sticky with prebid home
        // sticky. Any other tab, or a null banner when there is no context, gets the listing unit.
        val prebid_adUnit =  if (bannerAd?.adUnitId == this.resources.getString(R.string.ad_unit_id_home_sticky)){
            resources.getString(R.string.prebid_adunit_home_sticky)
        }else{
            resources.getString(R.string.prebid_adunit_listing_sticky)

        }
        val  interstitialAdManager = InterstitialAdManager
        // A null categoryId becomes the text "null" in the category targeting.
        val bannerRequest = AdTargetingUtils.createAdRequestBuilder().addCustomTargeting("category",categoryId.toString()).build()
        // The width and height passed here are the ones parsed above, or 0 when no ad option is
        // stored.
        AdRequestHelper.loadBannerAd( bannerRequest, prebid_adUnit,width,height , AdLoadCallback(bannerAd,bannerRequest,2))
        context?.let {
            binding.mSwipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(
                    it,
                    R.color.colorPrimary
                )
            )
        }
        binding.mSwipeRefresh.setOnRefreshListener(this)
        // The spinner shows at once; onBeforeLoad or bindVideo turns it off.
        binding.mSwipeRefresh.isRefreshing = true
        // Retry hides the no-network panel, then refreshes. onRefresh starts no load if one is
        // already running.
        binding.btnRetry.setClickListenerWithExtras({
            binding.rlNoNet.visibility = View.GONE
            onRefresh()
        }, null)
        // Offline, the saved videos can still be watched: the tip opens the bookmarks tab.
        binding.tvCheckBookmark.setClickListenerWithExtras(EventBusClickListener(1), null)
        // From here on, the detail view calls bind, loadPlaylist, shouldReload and reset on this
        // fragment.
        binding.detailView.listViewDataSource = this
        // The guard matters because EventBus throws when a subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun getViewModelClass(): Class<HomeTabVideoViewModel> {
        return HomeTabVideoViewModel::class.java
    }

    /**
     * Stopping the spinner and clearing loading lets a later onRefresh start a new load.
     */
    override fun onBeforeLoad() {
        binding.mSwipeRefresh.isRefreshing = false
        loading = false
    }

    /**
     * Shows the no-network panel in place of the content, like onCodeInput.
     */
    override fun onAfterLoad() {
        binding.rlNoNet.visibility = View.VISIBLE
        binding.mSwipeRefresh.visibility = View.GONE
    }

    /**
     * Toggles only pull-to-refresh, not the spinner; bindVideo turns it off after showing a video.
     */
    fun enableRefresh() {
        binding.mSwipeRefresh.isEnabled = true
    }

    override fun getLink(): String {
        return ""
    }

    fun disableRefresh() {
        binding.mSwipeRefresh.isEnabled = false
    }

    /**
     * Sends the playlist LiveData into the given adapter and layout through the activity package's
     * VideoListObserver, tied to this fragment's lifecycle.
     */
    override fun bind(adapter: NewsListAdapter, layout: SwipeRefreshLayout) {
        videoDetailListViewModel.list.observe(this, com.tormevia.nmg.activity.VideoListObserver(adapter, this, layout, 1))
    }

    fun getCurrentVideo(): VideoData? {
        // The cast throws if getTabs holds a non-null value that is not VideoData.
        return viewModel.getTabs().value as VideoData?
    }

    /**
     * Tracking and loading happen only when idle, but the carousel refresh event is posted on
     * every call, even during a load.
     */
    override fun onRefresh() {
        if (!loading) {
            TrackingManager.instance.sendPageEvent("page_refresh", null, this)
            loading = true
            binding.mSwipeRefresh.isRefreshing = true
            viewModel.loadData()
        }
        EventBus.getDefault().post(NmgMessageEvent.RefreshCarouselBanner())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginOut(event: NmgMessageEvent.LoginOut) {
        onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddCollect(event: NmgMessageEvent.AddCollect) {
        // Only video bookmarks for the shown video matter: an AddCollect with type "video" and the
        // shown id marks it bookmarked, and other types or ids are ignored.
        if (event.type == "video") {
            val videData = viewModel.getTabs().value as VideoData?
            if (videData != null && videData.id == event.detailId) {
                videData.bookmark()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlusCollect(event: NmgMessageEvent.RemoveCollect) {
        // Mirrors onAddCollect, removing the bookmark from the shown video only.
        if (event.type == "video") {
            val videData = viewModel.getTabs().value as VideoData?
            if (videData != null && videData.id == event.detailId) {
                videData.unBookmark()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tabSwitch(event: NmgMessageEvent.HomeTabSwitch) {
        if (event.index != tabIndex) {
            // Throws if the view binding has not been created yet
            binding
        }
    }

    /**
     * Compares against lastLoadedPage, which loadPlaylist uses to hold the current category id.
     */
    override fun shouldReload(categoryId: Int): Boolean {
        return videoDetailListViewModel.lastLoadedPage != categoryId
    }

    override fun loadPlaylist(categoryId: Int) {
        // The same category as last time does nothing. A new one is recorded, the refresh flags
        // are set and the list is emptied so that items from the old category disappear before
        // refresh.
        if (videoDetailListViewModel.lastLoadedPage != categoryId) {
            videoDetailListViewModel.lastLoadedPage = categoryId
            videoDetailListViewModel.isRefreshing = true
            videoDetailListViewModel.isLoadingMore = false
            videoDetailListViewModel.list.value = listOf()

            videoDetailListViewModel.refresh()
        }
    }

    /**
     * Refreshes without the category check or the list clearing that loadPlaylist does.
     */
    override fun reset() {
        videoDetailListViewModel.refresh()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to this fragment. bind, reload and the playlist methods all use it, so it is
        // created before the binding.
        videoDetailListViewModel =
            ViewModelProvider(this).get(VideoDetailListViewModel::class.java)
        // The !! throws if the base class returns no view.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)!!
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.btn_retry
        // Each successful lookup moves missingId on to the next view, so the exception names the
        // first view not found. For example, if rl_ad_view is absent the message names rl_ad_view.
        val btnRetry = ViewBindings.findChildViewById<CustomButton>(rootView, R.id.btn_retry)
        if (btnRetry != null) {
            missingId = R.id.detail_view
            val detailView = ViewBindings.findChildViewById<VideoDetailView>(rootView, R.id.detail_view)
            if (detailView != null) {
                missingId = R.id.iv_nowifi
                // This view and rl_collect_tip are checked for presence only and are not kept in
                // the binding.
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
                                        // The cast throws if the root view is not a
                                        // NestedScrollView.
                                        binding = TabVideoHomePageBinding(
                                            rootView as NestedScrollView,
                                            btnRetry,
                                            detailView,
                                            swipeRefresh,
                                            rlAdView,
                                            rlNoNet,
                                            tvCheckBookmark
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
        val resourceName = rootView.resources.getResourceName(missingId)
        // Only reached when a lookup failed, because the fully matched path returns above.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(BindingLifecycleObserver(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the EventBus subscriptions that initData registered.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Shows the video the view model posts (VideoListObserver's branch for this tab).
     */
    fun bindVideo(data: VideoData?) {
        // Showing the layout and clearing loading and the spinner ends the load that initViews or
        // onRefresh started.
        binding.mSwipeRefresh.visibility = View.VISIBLE
        loading = false
        binding.mSwipeRefresh.isRefreshing = false
        // data!! throws when the view model posts a null video.
        binding.detailView.showVideo(
            data!!,
            false
        )
        val swipeRefresh = binding.mSwipeRefresh
        // The detail view is given the refresh layout, and pull-to-refresh is then turned off
        // until enableRefresh is called.
        binding.detailView.swipeRefresh = swipeRefresh
        swipeRefresh.isEnabled = false
    }
}
