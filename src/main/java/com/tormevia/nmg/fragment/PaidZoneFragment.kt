/*
 * Shows the paid-zone tab as a list that is fed by the view model, and routes every navigation
 * request from that list. onCreateView checks the layout's views and fills binding. initViews then
 * registers the row providers and the LiveData observers, and initData wires the list and the
 * click listeners. Navigation calls either post an EventBus event for another receiver or start an
 * activity directly. EventBus subscriptions live from onCreate to onDestroy. Login, logout, cache
 * and subscription events reload the data, and download-progress events patch a single magazine
 * row in place.
 */
package com.tormevia.nmg.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings

import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerConfig
import com.tormevia.nmg.activity.AppNavigator
import com.tormevia.nmg.activity.newsdetail.NewsDetailActivity
import com.tormevia.nmg.activity.openSubscription
import com.tormevia.nmg.activity.openTagList
import com.tormevia.nmg.activity.openWebView
import com.tormevia.nmg.adapter.providers.paidzone.PaidZoneArticleListProvider
import com.tormevia.nmg.adapter.providers.paidzone.PaidZoneAuthorListProvider
import com.tormevia.nmg.adapter.providers.paidzone.PaidZoneBannerProvider
import com.tormevia.nmg.adapter.providers.paidzone.PaidZoneMagazineListProvider
import com.tormevia.nmg.adapter.providers.paidzone.PaidZoneVideoListProvider
import com.tormevia.nmg.journey.map.core.MapCoreActivity
import com.tormevia.nmg.journey.tv.detail.TVDetailActivity
import com.tormevia.nmg.journey.tv.list.TVListActivity
import com.tormevia.nmg.model.DeepLink
import com.tormevia.nmg.model.NMGInAppLinkParams
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.model.isAd
import com.tormevia.nmg.model.magazine.DownloadState
import com.tormevia.nmg.model.paidzone.PaidZoneMagazineListWrapper
import com.tormevia.nmg.utils.setClickListenerWithExtras
import com.tormevia.nmg.utils.MagazineDownloader
import com.tormevia.nmg.viewmodel.paidzone.PaidZoneViewModel

import app.adapter.MultiItemAdapter

import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.R.id as ViewIds
import hk.gotrip.mobileapp.databinding.TabPaidZoneBinding

import java.net.URLDecoder

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Rows get this fragment as their navigator. Each AppNavigator override below either posts a
 * NmgMessageEvent or starts an activity, and it never shows anything itself.
 */
class PaidZoneFragment : BaseViewModelFragment<PaidZoneViewModel>(null), AppNavigator {
    fun onBannerClick(id: String?) {
    }

    fun onAuthorClick(id: String?) {
    }

    /**
     * The fragment does not open this page itself. It only posts the event, and whichever EventBus
     * subscriber handles OpenDaldaTixPage does the navigation.
     */
    override fun openDaldatixPage() {
        EventBus.getDefault().post(NmgMessageEvent.OpenDaldaTixPage())
    }

    override fun getScreenPath(): String {
        return "/subscription"
    }

    fun onArticleClick(id: String?) {
    }

    override fun openConsumePage() {
        EventBus.getDefault().post(NmgMessageEvent.OpenConsumePage())
    }

    fun onVideoClick(id: String?) {
    }

    fun onCategoryClick(
        categoryId: String,
        categoryName: String
    ) {
    }

    override fun getLayoutId() = R.layout.tab_paid_zone

    /**
     * One adapter instance serves the whole fragment: initViews adds its providers and observers,
     * and initData attaches it to the RecyclerView.
     */
    val adapter = MultiItemAdapter()

    /**
     * Assigned only inside onCreateView, so any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TabPaidZoneBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered per fragment instance rather than per view, so events are still received
        // while the view is torn down and rebuilt.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class may return null, and the !! turns that into a NullPointerException here.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!

        // Binds the layout's views; yields the id of the first required view that is missing
        val missingId = run lookup@{
            ViewBindings.findChildViewById<ImageView>(view, ViewIds.arrowImage) ?: return@lookup ViewIds.arrowImage
            val button = ViewBindings.findChildViewById<Button>(view, ViewIds.button) ?: return@lookup ViewIds.button
            ViewBindings.findChildViewById<TextView>(view, ViewIds.detail1) ?: return@lookup ViewIds.detail1
            ViewBindings.findChildViewById<TextView>(view, ViewIds.detail2) ?: return@lookup ViewIds.detail2
            ViewBindings.findChildViewById<TextView>(view, ViewIds.detail3) ?: return@lookup ViewIds.detail3
            ViewBindings.findChildViewById<TextView>(view, ViewIds.detail4) ?: return@lookup ViewIds.detail4
            ViewBindings.findChildViewById<TextView>(view, ViewIds.detail5) ?: return@lookup ViewIds.detail5
            ViewBindings.findChildViewById<TextView>(view, ViewIds.detail6) ?: return@lookup ViewIds.detail6
            ViewBindings.findChildViewById<TextView>(view, ViewIds.detailTitle) ?: return@lookup ViewIds.detailTitle
            ViewBindings.findChildViewById<TextView>(view, ViewIds.intro) ?: return@lookup ViewIds.intro
            ViewBindings.findChildViewById<ImageView>(view, ViewIds.iv_logo) ?: return@lookup ViewIds.iv_logo
            ViewBindings.findChildViewById<Guideline>(view, ViewIds.left) ?: return@lookup ViewIds.left
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, ViewIds.recyclerView)
                ?: return@lookup ViewIds.recyclerView
            ViewBindings.findChildViewById<Guideline>(view, ViewIds.right) ?: return@lookup ViewIds.right
            val subscribe = ViewBindings.findChildViewById<MotionLayout>(view, ViewIds.subscribe)
                ?: return@lookup ViewIds.subscribe
            val swipeRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, ViewIds.swipeRefreshLayout)
                ?: return@lookup ViewIds.swipeRefreshLayout
            val tvQuestion = ViewBindings.findChildViewById<TextView>(view, ViewIds.tvQuestion)
                ?: return@lookup ViewIds.tvQuestion
            val viewTopBg = ViewBindings.findChildViewById<View>(view, ViewIds.view_top_bg)
                ?: return@lookup ViewIds.view_top_bg
            // This cast assumes the inflated root is a ConstraintLayout; any other root type
            // throws ClassCastException.
            val root = view as ConstraintLayout
            binding = TabPaidZoneBinding(root, button, recyclerView, subscribe, swipeRefreshLayout, tvQuestion, viewTopBg)
            // Because run is inline, this return leaves onCreateView itself, so the throw below
            // runs only when a lookup failed.
            return root
        }

        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initViews() {
        // The order of registration is the order of providers in the adapter. Each provider
        // receives its own callback objects, which are bound to this fragment.
        adapter.addItemProviders(
            PaidZoneBannerProvider(viewLifecycleOwner, this, this),
            PaidZoneAuthorListProvider(MagazineActionHandler(this, 4)),
            PaidZoneArticleListProvider(MagazineActionHandler(this, 8), PaidZoneActions(this, 2)),
            PaidZoneVideoListProvider(MagazineActionHandler(this, 8), PaidZoneActions(this, 0)),
            PaidZoneMagazineListProvider(MagazineActionHandler(this, 2), MagazineActionHandler(this, 0), MagazineActionHandler(this, 1), PaidZoneActions(this, 1))
        )

        // Every emission replaces the adapter's whole list.
        viewModel.contentList.observe(viewLifecycleOwner) { adapter.setList(it) }
        // A null or false value keeps the subscribe panel visible; only true hides it.
        viewModel.subscribedLiveData.observe(viewLifecycleOwner) { isSubscribed ->
            binding.subscribe.visibility = if (isSubscribed == true) View.GONE else View.VISIBLE
        }
        // A null value counts as not loading, so the refresh spinner stops.
        viewModel.loadingState.observe(viewLifecycleOwner) { binding.swipeRefreshLayout.isRefreshing = it == true }

        // The loader value is an adapter position. updateMagazineList sets it so that only that
        // one row rebinds, instead of the whole list being replaced.
        viewModel.loader.observe(viewLifecycleOwner) { adapter.notifyItemChanged(it) }
    }

    override fun initData() {
        binding.tvQuestion.setOnClickListener(ClickListener(this, 0))
        with(binding.recyclerView) {
            // With no item animator, the frequent notifyItemChanged calls from download progress
            // rebind rows in place, without the default change cross-fade.
            itemAnimator = null

            layoutManager = LinearLayoutManager(requireActivity())

            // The qualifier is needed because inside with(recyclerView) a bare adapter would mean
            // the RecyclerView's own property.
            adapter = this@PaidZoneFragment.adapter

            addOnScrollListener(object : RecyclerView.OnScrollListener() {})
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            // A pull only asks for a refresh; the loadingState observer above is what stops the
            // spinner.
            viewModel.refresh()
        }
        binding.button.setClickListenerWithExtras(ClickListener(this, 1), null)
    }

    override fun getViewModelClass() = PaidZoneViewModel::class.java
    /**
     * Ads are ignored. Any other item opens the news detail screen, with its id converted to a
     * string.
     */
    fun shareNews(data: NewsData) {
        if (!data.isAd()) {
            val category = when {
                data.category.isEmpty() -> ""
                else -> data.category.first().name
            }
            NewsDetailActivity.openNewsDetail(requireActivity(), data.id.toString())
        }
    }

    override fun openTvTab() {
        // A failure is printed and swallowed, so the caller never sees it.
        try {
            EventBus.getDefault().post(NmgMessageEvent.OpenTVTab())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getLink(): String {
        return ""
    }

    override fun openTvDetail(id: String, title: String?, config: VideoPlayerConfig?) {
        try {
            // A non-numeric id such as "12a" throws NumberFormatException here, and the catch
            // below means nothing is opened.
            val intVal = id.toInt()
            val intent = Intent(requireActivity(), TVDetailActivity::class.java)
            intent.putExtra("KEY_VIDEO_ID", intVal)
            // The config extra is attached only when a config is given.
            config?.let {
                intent.putExtra("KEY_VIDEO_CONFIG", config)
            }
            requireActivity().startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onNoticeClick(id: String?) {
    }

    fun onCarouselClick(id: String?) {
    }

    override fun openPushLink(position: Int, deepLink: DeepLink?) {
        // The position value is passed on as the news id string.
        NewsDetailActivity.openNewsDetail(requireContext(), position.toString())
    }

    override fun openPaidZone() {
        EventBus.getDefault().post(NmgMessageEvent.OpenPaidZonePage())
    }

    override fun openUrl(url: String) {
        try {
            // This undoes URL encoding, so "a%20b" or "a+b" becomes "a b". A malformed escape
            // throws IllegalArgumentException, which is caught, and then no web view opens.
            val decode = URLDecoder.decode(url, Charsets.UTF_8.name())
            openWebView(requireContext(), decode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onUserClick(userId: String) {
    }

    override fun openMapSearch(params: NMGInAppLinkParams) {
        EventBus.getDefault().post(NmgMessageEvent.OpenMapPage(params))
    }

    override fun openSearch(query: String?) {
        EventBus.getDefault().post(NmgMessageEvent.OpenSearchPage(query))
    }

    override fun openMagazine() {
        EventBus.getDefault().post(NmgMessageEvent.OpenMagazinePage())
    }

    override fun openTagList(position: Int, title: String) {
        // With four arguments, this call resolves to the imported top-level openTagList, not to
        // this two-argument override, so it does not recurse.
        openTagList(requireContext(), position, title, "tag")
    }

    override fun openTvList(position: Int, title: String?) {
        try {
            val intent = Intent(requireActivity(), TVListActivity::class.java)
            // The numeric position is passed on as a string tag id.
            intent.putExtra("KEY_TAG_ID", position.toString())
            intent.putExtra("KEY_TAG_NAME", title)
            requireActivity().startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun openDaldatixEvent(eventId: String) {
        EventBus.getDefault().post(NmgMessageEvent.OpenDALDATIXEvent(eventId))
    }

    override fun openDaldatixKol(userId: String) {
        EventBus.getDefault().post(NmgMessageEvent.OpenITRIALKOL(userId))
    }

    override fun openDaldatixReward(rewardId: String) {
        EventBus.getDefault().post(NmgMessageEvent.OpenDALDATIXReward(rewardId))
    }

    override fun openDaldatixReview(reviewId: String) {
        EventBus.getDefault().post(NmgMessageEvent.OpenDALDATIXReview(reviewId))
    }

    override fun openDaldatixProduct(productId: String) {
        EventBus.getDefault().post(NmgMessageEvent.OpenDALDATIXProduct(productId))
    }

    override fun openDaldatixProductsTag(tagId: String) {
        EventBus.getDefault().post(NmgMessageEvent.OpenDALDATIXProductsTag(tagId))
    }

    override fun openDaldatixProductsCategory(categoryId: String, categoryName: String) {
        EventBus.getDefault().post(NmgMessageEvent.OpenDALDATIXProductsCategory(categoryId, categoryName))
    }

    override fun openDaldatixOthers(value: String) {
        EventBus.getDefault().post(NmgMessageEvent.OpenDALDATIXOthers(value))
    }

    override fun openMapCore(params: NMGInAppLinkParams) {
        try {
            val intent = Intent(requireActivity(), MapCoreActivity::class.java)
            intent.putExtra("MAP_CORE_APP_LINK_PARAMS", params)
            requireActivity().startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * MAIN thread mode delivers each event on the main thread, so refresh and the LiveData writes
     * that follow it run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(isQuickLogin: NmgMessageEvent.LoginSuccess) {
        viewModel.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCleanCache(msg: NmgMessageEvent.CacheClean) {
        viewModel.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(isQuickLogin: NmgMessageEvent.LoginOut) {
        // Any running magazine downloads are stopped before the data reloads. The safe calls make
        // this a no-op when there is no downloader instance or download manager.
        MagazineDownloader.getInstance()?.downloadManager?.stopAll()
        viewModel.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscriptionSuccess(success: NmgMessageEvent.SubscriptionSuccessEvent) {
        viewModel.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMediaceSubscribeSuccess(success: NmgMessageEvent.MediaceSubscribeSuccess) {
        viewModel.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadUpdate(update: NmgMessageEvent.DownloadUpdateEvent) {
        // This is handed to the private extension below, which works out the row to rebind.
        viewModel.updateMagazineList(update.taskId, update.state)
    }

    override fun onResume() {
        super.onResume()

        // Every resume asks for all data again, in addition to the event-driven refreshes.
        viewModel.fetchAllData(false)
    }

    // Applies a download state change to the matching magazine of every magazine list and reports the changed row
    private fun PaidZoneViewModel.updateMagazineList(
        taskId: String,
        state: DownloadState
    ) {
        // Download updates are ignored while the user is not subscribed.
        if (subscribedLiveData.value == true) {
            // With no list loaded yet, there is nothing to patch.
            val list = contentList.value ?: return
            val size = list.size
            var index = 0
            while (index < size) {
                val raw = list[index]
                if (raw is PaidZoneMagazineListWrapper) {
                    val data = raw
                    // Only the first magazine with a matching task id is updated in each wrapper,
                    // but every wrapper in the list is scanned.
                    val idx = data.data.indexOfFirst { it.data.downloadTaskId == taskId }
                    if (idx != -1) {
                        val item = data.data[idx]
                        // A row is rebound only when the state or the progress really changed. For
                        // example, an update that still reports 40 with the same state does
                        // nothing.
                        if (item.download.state != state.state || item.download.progress != state.progress) {
                            // The item is changed in place, and contentList keeps the same list
                            // object, so its observers do not fire; loader is the only signal the
                            // view gets.
                            item.download = state
                            // These two fields record that this wrapper changed and which magazine
                            // inside it changed, for whatever binds the row next.
                            data.isUpdateDownloadState = true
                            data.updateDownloadStateIndex = idx
                            // The outer index is also the adapter position, because the adapter
                            // holds the same list. For example, a wrapper at position 3 with the
                            // matching magazine at 1 sets updateDownloadStateIndex to 1 and loader
                            // to 3, and row 3 rebinds.
                            loader.value = index
                        }
                    }
                }

                index++
            }
        }
    }

}
