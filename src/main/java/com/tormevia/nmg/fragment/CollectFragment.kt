/*
 * Shows the bookmark tab: a swipe-to-refresh list of saved news, a banner ad and a title bar.
 * onCreateView binds the layout by hand into binding. initData reads binding, so it must run after
 * onCreateView has assigned it, or the lateinit access throws. initViews connects the view model's
 * datas to VideoListObserver and starts the first load. Every later reload goes through
 * getViewModel2().loadDatas(), whether it comes from a pull to refresh or from a login, logout or
 * refresh-collect event received through EventBus.
 */
package com.tormevia.nmg.fragment

import app.adapter.NewsListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.model.AdData
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AdRequestHelper
import com.tormevia.nmg.utils.AdTargetingUtils
import com.tormevia.nmg.utils.InterstitialAdManager
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.viewmodel.CollectViewModel
import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.TabCollectBinding
import hk.gotrip.mobileapp.databinding.TitleBarBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.reflect.Type

class CollectFragment : BaseViewModelFragment<CollectViewModel>(null), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Read lazily on first use in initData. It can be null, which is why it is read with ?. and no
     * banner size is set in that case.
     */
    val adConfig by lazy { NmgApplication.getInstance().appPreferences() }
    /**
     * Handed to the adapter in initData as its item list.
     */
    val items = ArrayList<Any>()
    val netClient = RepositoryImp()
    lateinit var binding: TabCollectBinding

    override fun getLayoutId() = R.layout.tab_collect

    override fun getViewModelClass(): Class<CollectViewModel> = CollectViewModel::class.java


    override fun getLink(): String {
        return "bookmark"
    }

    /**
     * Also sent as the screen name with the page_refresh event in onRefresh.
     */
    override fun getScreenPath(): String {
        return "/bookmark"
    }

    /**
     * The observer is attached before the first load is requested, so the data that load delivers
     * reaches VideoListObserver (kind 0, which is given this fragment).
     */
    override fun initViews() {
        getViewModel2().datas.observe(this, VideoListObserver(this, 0))
        getViewModel2().loadDatas()
    }

    override fun initData() {
        binding.titleBar.rlBack.visibility = View.INVISIBLE
        binding.titleBar.rlShare.visibility = View.INVISIBLE
        binding.titleBar.tvTitle.text = "收藏"
        context?.let {
            binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(it, R.color.colorPrimary))
        }
        binding.swipeRefresh.setOnRefreshListener(this)
        // The spinner starts hidden. In this file, only this line and onCodeInput set it back to
        // false.
        binding.swipeRefresh.isRefreshing = false
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = NewsListAdapter().apply {
            setItems(this@CollectFragment.items)
            layoutResId = R.layout.item_collect_news
            hasFooter = false
            itemBinder = NewsListItemBinder(this@CollectFragment, 0)
            // A row's own views take its clicks (BookmarkClickListener opens or deletes), so a
            // click on the rest of the row does nothing.
            itemClickListener = { _, _ -> }
        }

        // The banner size comes from the stored adOption. It is serialized to JSON and parsed back
        // as AdData to read width and height. If adOption is null, the JSON is null, both sizes
        // stay 0 and setAdSizes is skipped. For example, an adOption with width 320 and height 50
        // gives AdSize(320, 50).
        val appSettings = adConfig
        val adOptionJson = appSettings?.adOption?.let { Gson().toJson(it) }
        var bannerW = 0
        var bannerH = 0
        if (!adOptionJson.isNullOrEmpty()) {
            val type: Type = object : TypeToken<AdData?>() {}.type
            val holder: AdData = Gson().fromJson(adOptionJson, type)
            bannerW= holder.width
            bannerH= holder.height
            binding.collectAdView.setAdSizes(AdSize(bannerW,bannerH))
        }
        val interstitialAdManager = InterstitialAdManager.instance
        // The same request object goes to AdRequestHelper with the computed size, which is 0 x 0
        // when there is no adOption. The lambda then loads that request into collectAdView, at
        // whatever point the helper invokes it.
        val bannerAdRequest: AdManagerAdRequest = AdTargetingUtils.createAdRequestBuilder().build()
        val adUnit = resources.getString(R.string.prebid_adunit_listing_sticky)
        AdRequestHelper.loadBannerAd(bannerAdRequest, adUnit, bannerW, bannerH) {
            binding.collectAdView.loadAd(bannerAdRequest)
        }
        // EventBus throws if this fragment is registered while already registered, so a
        // re-created view skips it. The matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Fails if the base class returns no root view, because of the !!. Each required id is checked
     * in turn, and missingId always holds the id being checked, so the exception names the first
     * one absent. For example, if recycleView is missing, the message names R.id.recycleView.
     * iv_book and tv_left are only checked for presence and are not kept. The root must be a
     * RelativeLayout, otherwise the cast throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = super.onCreateView(inflater, container, savedInstanceState)!!
        // Binds the tab_collect views by hand, failing on the first one that is missing
        var missingId = R.id.collectAdView
        val adView = ViewBindings.findChildViewById<AdManagerAdView>(root, R.id.collectAdView)
        if (adView != null) {
            missingId = R.id.iv_book
            if (ViewBindings.findChildViewById<ImageView>(root, R.id.iv_book) != null) {
                missingId = R.id.mSwipeRefresh
                val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(root, R.id.mSwipeRefresh)
                if (swipeRefresh != null) {
                    missingId = R.id.recycleView
                    val recycleView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recycleView)
                    if (recycleView != null) {
                        missingId = R.id.rl_empty
                        val emptyLayout = ViewBindings.findChildViewById<RelativeLayout>(root, R.id.rl_empty)
                        if (emptyLayout != null) {
                            missingId = R.id.title_bar
                            val titleBarView = ViewBindings.findChildViewById<View>(root, R.id.title_bar)
                            if (titleBarView != null) {
                                val titleBar = TitleBarBinding.bind(titleBarView)
                                missingId = R.id.tv_left
                                if (ViewBindings.findChildViewById<TextView>(root, R.id.tv_left) != null) {
                                    val layout = root as RelativeLayout
                                    binding = TabCollectBinding(layout, adView, swipeRefresh, recycleView, emptyLayout, titleBar)
                                    return layout
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * Only stops the spinner; it does not reload.
     */
    override fun onCodeInput(code: String) {
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * Only logs and reloads; nothing in this method hides the spinner again.
     */
    override fun onRefresh() {
        TrackingManager.instance.logEvent("page_refresh", null, getScreenPath())
        getViewModel2().loadDatas()
    }

    /**
     * Unregistering here, rather than when the view is destroyed, keeps the subscription for the
     * fragment's whole life. That is why initData guards register with isRegistered.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * EventBus delivers these on the main thread and picks the handler by event type. That lets
     * the two refreshCollectPage overloads coexist. All three handlers do the same reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NmgMessageEvent.LoginSuccess) {
        getViewModel2().loadDatas()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshCollectPage(event: NmgMessageEvent.LoginOut) {
        getViewModel2().loadDatas()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshCollectPage(event: NmgMessageEvent.RefreshCollectPage) {
        getViewModel2().loadDatas()
    }
}
