/*
 * Shows one category tab of a news or video feed in a RecyclerView with pull-to-refresh and a
 * sticky ad, and carries out the list's navigation callbacks through AppNavigator.
 * getViewModelClass picks the view model from the "cat" argument. onCreateView binds the layout,
 * initViews configures ads, list, adapter, carousel and EventBus registration, and initData starts
 * the first load plus collectors for loading state, items and error codes. The adapter is attached
 * only when the first page arrives, and later pages and refreshes append to or clear the shared
 * items list. Bus events for shares, reactions and bookmarks patch a single matching row, and rows
 * detaching from the window are untracked.
 */
package com.tormevia.nmg.fragment

import app.adapter.NewsListAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerConfig
import com.tormevia.nmg.activity.AppNavigator
import com.tormevia.nmg.activity.InAppLinkRouter
import com.tormevia.nmg.activity.openTagList
import com.tormevia.nmg.activity.openWebView
import com.tormevia.nmg.journey.map.core.MapCoreActivity
import com.tormevia.nmg.journey.tv.detail.TVDetailActivity
import com.tormevia.nmg.journey.tv.list.TVListActivity
import com.tormevia.nmg.model.AdData
import com.tormevia.nmg.model.DeepLink
import com.tormevia.nmg.model.NMGInAppLinkParams
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.model.VideoData
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AdRequestHelper
import com.tormevia.nmg.utils.AdTargetingUtils
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.utils.setClickListenerWithExtras
import com.tormevia.nmg.utils.LotameHelper
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.viewmodel.BaseHomeTabViewModel
import com.tormevia.nmg.viewmodel.HomeTabViewModel
import com.tormevia.nmg.viewmodel.NewsViewModel
import com.tormevia.nmg.widget.ItemStyleListVideo
import com.tormevia.nmg.widget.PreCachingLayoutManager
import com.tormevia.nmg.widget.SpacingItemDecoration
import com.tormevia.nmg.widget.TabViewPager
import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.TabHomePageBinding
import java.net.URLDecoder
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.delay

/**
 * Serves as its own refresh listener and as the AppNavigator the adapter's rows call for
 * navigation.
 */
class HomeTabFragment2 : BaseViewModelFragment<BaseHomeTabViewModel>(null),
    SwipeRefreshLayout.OnRefreshListener, AppNavigator {

    /**
     * Bound in onCreateView; every view access uses it, so it must not be touched earlier.
     */
    lateinit var binding: TabHomePageBinding

    /**
     * Set while a load or refresh is outstanding so a second one is skipped; onBeforeLoad clears
     * it.
     */
    var isDataRequested = false

    var isLoading = false

    /**
     * Built in initViews from items, but placed on the RecyclerView only when the first page of
     * data arrives.
     */
    lateinit var listAdpater: NewsListAdapter

    /**
     * Rows shown by the adapter; the child-detach listener indexes it by adapter position.
     */
    val items = ArrayList<Any>()

    /**
     * Writes the "cat" argument into category, which the event handlers and the adapter's
     * useVideoStyle read later. "video" yields HomeTabViewModel, and anything else, including the
     * "cat" default, yields NewsViewModel; both casts are unchecked.
     */
    override fun getViewModelClass(): Class<BaseHomeTabViewModel> {
        category = arguments?.getString("cat", "cat")
        return if (category == "video") {
            HomeTabViewModel::class.java as Class<BaseHomeTabViewModel>
        } else {
            NewsViewModel::class.java as Class<BaseHomeTabViewModel>
        }
    }

    lateinit var tabPager: TabViewPager

    /**
     * onResume compares this pager adapter's currentFragment with this fragment to decide whether
     * the impression nudge is scheduled.
     */
    var impressionTracker: CategoryPagerAdapter? = null

    var categoryName: String = ""

    /**
     * Undoes the registration made in initViews so no bus events reach a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Pages like this one are opened by posting an event for a subscriber elsewhere, not by
     * starting an activity here.
     */
    override fun openPaidZone() {
        EventBus.getDefault().post(NmgMessageEvent.OpenPaidZonePage())
    }

    override fun openMagazine() {
        EventBus.getDefault().post(NmgMessageEvent.OpenMagazinePage())
    }

    override fun openSearch(keyword: String?) {
        EventBus.getDefault().post(NmgMessageEvent.OpenSearchPage(keyword))
    }

    override fun openMapSearch(params: NMGInAppLinkParams) {
        EventBus.getDefault().post(NmgMessageEvent.OpenMapPage(params))
    }

    /**
     * The call resolves to the imported top-level openTagList, which takes a Context first, not to
     * this member; the list opens with type "tag".
     */
    override fun openTagList(tagId: Int, tagName: String) {
        openTagList(requireContext(), tagId, tagName, "tag")
    }


    /**
     * requireActivity throws when detached; that and any other failure is printed and the tap is
     * dropped.
     */
    override fun openTvList(id: Int, name: String?) {
        try {
            val tagId = id.toString()
            val activity = requireActivity()
            val intent = Intent(activity, TVListActivity::class.java)
            intent.putExtra("KEY_TAG_ID", tagId)
            intent.putExtra("KEY_TAG_NAME", name)
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The params travel as one extra; failures are printed and swallowed.
     */
    override fun openMapCore(params: NMGInAppLinkParams) {
        try {
            val context: Context = requireActivity()
            val intent = Intent(context, MapCoreActivity::class.java)
            intent.putExtra("MAP_CORE_APP_LINK_PARAMS", params)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * "42" becomes the int extra 42, while a non-numeric id throws NumberFormatException, caught
     * below, so nothing opens. The config extra is set only when given.
     */
    override fun openTvDetail(id: String, source: String?, config: VideoPlayerConfig?) {
        try {
            val videoId = id.toInt()
            val activity = requireActivity()
            val intent = Intent(activity, TVDetailActivity::class.java)
            intent.putExtra("KEY_VIDEO_ID", videoId)
            if (config != null) {
                intent.putExtra("KEY_VIDEO_CONFIG", config)
            }
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every daldaTix screen here is started through openDaldatix with the extras shown.
     */
    override fun openDaldatixKol(userId: String) {
        openDaldatix("DaldatixKolProfileActivity", "INTENT_DATA_USER_ID" to userId)
    }

    override fun openDaldatixProduct(id: String) {
        openDaldatix("DaldatixProductDetailActivity", "INTENT_DATA_SLUG" to id)
    }

    override fun openDaldatixProductsCategory(categoryId: String, categoryName: String) {
        openDaldatix("DaldatixTagProductListActivity", "DATA_CATEGORY_ID" to categoryId, "DATA_CATEGORY_NAME" to categoryName)
    }

    override fun openDaldatixReward(id: String) {
        openDaldatix("DaldatixRewardDetailActivity", "INTENT_DATA_SLUG" to id)
    }

    override fun openDaldatixReview(id: String) {
        openDaldatix("DaldatixReviewDetailActivity", "INTENT_DATA_SLUG" to id)
    }

    override fun openDaldatixEvent(id: String) {
        openDaldatix("DaldatixEventDetailActivity", "INTENT_DATA_SLUG" to id)
    }

    /**
     * Same activity as openDaldatixProductsCategory, told apart by the DATA_TAG extra instead of a
     * category id and name.
     */
    override fun openDaldatixProductsTag(categoryId: String) {
        openDaldatix("DaldatixTagProductListActivity", "DATA_TAG" to categoryId)
    }

    /** Opens a daldaTix screen (activity/daldatix) with its string extras. */
    private fun openDaldatix(activity: String, vararg extras: Pair<String, String>) {
        // The target is named by string, so "DaldatixRewardDetailActivity" becomes
        // com.tormevia.nmg.activity.daldatix.DaldatixRewardDetailActivity. A name the manifest
        // does not declare makes startActivity throw ActivityNotFoundException, which is not
        // caught here.
        val intent = Intent().setClassName(requireContext(), "com.tormevia.nmg.activity.daldatix.$activity")
        // Each pair becomes one string extra, key from first and value from second.
        extras.forEach { intent.putExtra(it.first, it.second) }
        startActivity(intent)
    }

    /**
     * Any error code shows the no-network panel and hides the list and change-style view; the code
     * itself is not examined.
     */
    override fun onCodeInput(code: String) {
        binding.rlNoNet.visibility = View.VISIBLE
        binding.mSwipeRefresh.visibility = View.GONE
        binding.changeStyle.visibility = View.GONE
    }

    override fun openDaldatixPage() {
        EventBus.getDefault().post(NmgMessageEvent.OpenDaldaTixPage())
    }

    override fun openConsumePage() {
        EventBus.getDefault().post(NmgMessageEvent.OpenConsumePage())
    }

    /**
     * The value is passed through to whichever subscriber handles OpenDALDATIXOthers.
     */
    override fun openDaldatixOthers(value: String) {
        EventBus.getDefault().post(NmgMessageEvent.OpenDALDATIXOthers(value))
    }

    val defaultHelper: LotameHelper = LotameHelper.instance

    /**
     * Opens news detail with the tab id's decimal text as the news id, e.g. 7 gives "7".
     */
    override fun openPushLink(selectedTabId: Int, deepLinkData: DeepLink?) {
        com.tormevia.nmg.activity.newsdetail.NewsDetailActivity.openNewsDetail(requireContext(), selectedTabId.toString())
    }

    /**
     * From "category_id"; Bundle.getInt gives 0 for a missing key, so this is null only when there
     * are no arguments, which makes initViews throw at its !!.
     */
    var categoryId: Int? = null

    val networkHelper = RepositoryImp()

    var category: String? = null

    /**
     * Read on first use from the application object, so the fragment need not be attached; the !!
     * throws if NmgApplication.instance is null.
     */
    val configLazy =
        lazy {
            NmgApplication.instance!!.appPreferences()
        }

    val pendingItems = ArrayList<Any>()

    /**
     * Video tabs ignore shares. The event carries the id as a string, so item ids are compared as
     * text, and the return leaves the handler after the first match. A match at index 2 with a
     * digital cover or carousel present is notified at position 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: NmgMessageEvent.ShareAppCompleted) {
        if (category == "video") return
        (binding.recycleView.adapter as? NewsListAdapter)?.let {
            it.getItems()
                .forEachIndexed { index, o ->
                    if (o is NewsData && o.id.toString() == messageEvent.newsDataId) {
                        o.shares += 1
                        // header rows shift the list positions by one
                        it.notifyItemChanged(index + if (it.hasDigitalCover || it.hasCarousel) 1 else 0)
                        return
                    }
                }
        }
    }

    /**
     * An empty emotion means a reaction was withdrawn and lowers the count, a new emotion on an
     * item with none raises it, and replacing one emotion with another keeps it. Example: item ""
     * plus event "love" gives reactions plus one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: NmgMessageEvent.ReactionEvent) {
        if (category == "video") return
        (binding.recycleView.adapter as? NewsListAdapter)?.let {
            it.getItems()
                .forEachIndexed { index, o ->
                    if (o is NewsData && o.id == messageEvent.detailId) {
                        if (messageEvent.emotion.isEmpty()) o.reactions -= 1
                        else if (o.emotion.isEmpty()) o.reactions += 1
                        o.emotion = messageEvent.emotion
                        it.notifyItemChanged(index)
                        return
                    }
                }
        }
    }

    /**
     * Rebinds every row when the user logs out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginOut(event: NmgMessageEvent.LoginOut) {
        binding.recycleView.adapter?.notifyDataSetChanged()
    }

    /**
     * The event type must match the tab: "video" on a video tab updates VideoData, "post" on any
     * other tab updates NewsData, and other pairings change nothing. Only the first matching id is
     * bookmarked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddCollect(event: NmgMessageEvent.AddCollect) {
        if (category == "video" && event.type == "video") {
            (binding.recycleView.adapter as? NewsListAdapter)?.let {
                it.getItems()
                    .forEachIndexed { index, o ->
                        if (o is VideoData && o.id == event.detailId) {
                            o.bookmark()
                            it.notifyItemChanged(index)
                            return
                        }
                    }
            }
            return
        }
        if (category != "video" && event.type == "post") {
            (binding.recycleView.adapter as? NewsListAdapter)?.let {
                it.getItems()
                    .forEachIndexed { index, o ->
                        if (o is NewsData && o.id == event.detailId) {
                            o.bookmark()
                            it.notifyItemChanged(index)
                            return
                        }
                    }
            }
            return
        }
    }

    /**
     * Same matching rules as onAddCollect, calling unBookmark instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlusCollect(event: NmgMessageEvent.RemoveCollect) {
        if (category == "video" && event.type == "video") {
            (binding.recycleView.adapter as? NewsListAdapter)?.let {
                it.getItems()
                    .forEachIndexed { index, o ->
                        if (o is VideoData && o.id == event.detailId) {
                            o.unBookmark()
                            it.notifyItemChanged(index)
                            return
                        }
                    }
            }
            return
        }
        if (category != "video" && event.type == "post") {
            (binding.recycleView.adapter as? NewsListAdapter)?.let {
                it.getItems()
                    .forEachIndexed { index, o ->
                        if (o is NewsData && o.id == event.detailId) {
                            o.unBookmark()
                            it.notifyItemChanged(index)
                            return
                        }
                    }
            }
            return
        }
    }


    /**
     * The first load starts only when none is outstanding, and its callback hides the spinner.
     * Each flow is collected in its own coroutine because collect returns only when its flow
     * completes, so collecting one after another would never reach the later flows.
     */
    override fun initData() {
        if (!isDataRequested) {
            isDataRequested = true
            getViewModel2().loadData {
                binding.mSwipeRefresh.isRefreshing = false
            }
        }
        getViewModel2().let { model ->
            lifecycleScope.launch {
                handleInitDataPart1()
            }
            lifecycleScope.launch {
                handleInitDataPart2(model)
            }
            lifecycleScope.launch {
                handleInitDataPart3(model)
            }
        }
    }

    /**
     * Keeps isLoading in step with the view model's loading state.
     */
    private suspend fun handleInitDataPart1() {
        getViewModel2().loadingState.collect { loading ->
            isLoading = loading
        }
    }

    private suspend fun handleInitDataPart2(model: BaseHomeTabViewModel) {
        // Each emission is appended to items rather than replacing it. A refresh therefore has to
        // clear items first, which refreshDataView does before calling getViewModel2().refresh().
        model.newsItems.collect { list ->
            items.addAll(list)
            // The list is attached on the first page, so it stays empty until data arrives.
            if (binding.recycleView.adapter == null) binding.recycleView.adapter = listAdpater
            binding.recycleView.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Every emitted error code goes to onCodeInput.
     */
    private suspend fun handleInitDataPart3(model: BaseHomeTabViewModel) {
        model.errorCode.collect { code ->
            onCodeInput(code)
        }
    }

    /**
     * Requires "tab_index" and "category_id" arguments; both are written into the view model
     * before the ad and list setup read tabIndex.
     */
    override fun initViews() {
        categoryId = arguments?.getInt("category_id")
        setCategoryIdTitle()

        getViewModel2().tabIndex = arguments?.getInt("tab_index")!!
        getViewModel2().categoryId = categoryId!!
        // The page is the one the list's click tracking reports.
        getViewModel2().updatePageViewUrl(this)

        binding.changeStyle.initView(InAppLinkRouter(this), this)

        context?.let { activity ->
            val adView = AdManagerAdView(activity)

            var width = 0
            var height = 0

            // The first tab reads adHomeDataJson and the others adListDataJson. Null or empty JSON
            // gives a 0x0 ad size and passes width and height 0 to the loader; width 300 and
            // height 250 sizes the ad 300x250 and the container to 250 dp in pixels.
            val json = configLazy.value.run { if (isFirstTab()) adHomeDataJson else adListDataJson }
            if (json.isNullOrEmpty()) {
                adView.setAdSizes(AdSize(0, 0))
            } else {
                val adData: AdData = Gson().fromJson(json, object : TypeToken<AdData?>() {}.type)
                width = adData.width
                height = adData.height
                adView.setAdSizes(AdSize(adData.width, adData.height))

                binding.rlAdView.run {
                    // Writing layoutParams back is what prompts a new layout; editing the height
                    // field alone does not.
                    layoutParams.height = AppUtils.dpToPxForContext(activity, height.toFloat()).toInt()
                    binding.rlAdView.layoutParams = layoutParams
                }
            }

            // Tab 0 uses the home sticky unit, other tabs the listing sticky unit.
            if (getViewModel2().tabIndex == 0) {
                adView.adUnitId = getString(R.string.ad_unit_id_home_sticky)
            } else {
                adView.adUnitId = getString(R.string.ad_unit_id_list_sticky)
            }

            binding.rlAdView.addView(adView)

            // Matching the unit id against the home string repeats the tab 0 split for the prebid
            // unit.
            val prebidAdUnit = if (adView.adUnitId == resources.getString(R.string.ad_unit_id_home_sticky)) {
                resources.getString(R.string.prebid_adunit_home_sticky)
            } else {
                resources.getString(R.string.prebid_adunit_listing_sticky)
            }

            // The category id is sent as text targeting, e.g. 12 as "12".
            val adRequest = AdTargetingUtils.createAdRequestBuilder()
                .addCustomTargeting("category", categoryId.toString())
                .build()

            AdRequestHelper.loadBannerAd(
                adRequest,
                prebidAdUnit,
                width,
                height,
                AdLoadCallback(adView, adRequest, 1)
            )
        }

        context?.let {
            binding.mSwipeRefresh.setColorSchemeColors(ContextCompat.getColor(it, R.color.colorPrimary))
        }
        binding.mSwipeRefresh.setOnRefreshListener(this)
        // The spinner is visible from the start and goes off in the loadData callback or
        // onBeforeLoad.
        binding.mSwipeRefresh.isRefreshing = true

        // context!! throws when detached; the pre-caching manager gets an extraLayoutSpace of 500,
        // and up to 20 views stay cached off screen.
        binding.recycleView.layoutManager =
            PreCachingLayoutManager(context!!).apply { extraLayoutSpace = 500 }
        binding.recycleView.setItemViewCacheSize(20)
        // childDetachListener is a property initialised during construction, so it is ready here
        // even though it is declared further down.
        binding.recycleView.addOnChildAttachStateChangeListener(childDetachListener)
        binding.recycleView.addOnScrollListener(ScrollTrackingListener(this, 2))

        //banner
        var adId = ""
        // The in-list banner unit follows the same home/listing split as the sticky ad.
        if (getViewModel2().tabIndex == 0) {
            adId = getString(R.string.ad_unit_id_home_banner)
        } else {
            adId = getString(R.string.ad_unit_id_list_banner)
        }

        listAdpater = NewsListAdapter().apply {
            setItems(items)
            this.coverFragment = this@HomeTabFragment2
            this.bannerFragment = this@HomeTabFragment2
            this.bannerFragmentSecond = this@HomeTabFragment2
            hasFooter = true
            glideManager = this@HomeTabFragment2
            // Every row binder receives this same holder, which starts out with the banner unit
            // chosen above.
            val adUnit = Ref.ObjectRef<String?>().apply { element = adId }
            itemBinder = { itemView, item, position -> ItemStyleListVideo.bindListRow(itemView, item, position, adUnit, this@HomeTabFragment2) }
            this.itemActionListener = NewsVideoItemClickAction(this@HomeTabFragment2)
            // Follows the category set in getViewModelClass.
            useVideoStyle = category == "video"
        }

        // Only the first tab can show a carousel: other tabs report false to the callback at once,
        // while the first asks the view model to check.
        val internalListener = CarouselCallback(this, 0)
        val shouldEnable = isFirstTab()
        Log.d("[shouldEnableCarouselBanner]", "[shouldEnableCarouselBanner] isFirstTab.not()=${shouldEnable.not()} ")
        if (!shouldEnable) { internalListener.invoke(false) }
        else { getViewModel2().checkCarouselBanner(ListNonEmptyCallback(internalListener, shouldEnable)) }

        // Index -1 appends this decoration after any existing ones.
        binding.recycleView.addItemDecoration(SpacingItemDecoration(this, 2), -1)

        //lazyLoading
        binding.recycleView.addOnScrollListener(LoadMoreScrollListener(this))

        binding.btnRetry.setClickListenerWithExtras(CarouselClickListener(this, 0), null)
        // Offline, the saved articles can still be read: the tip opens the bookmarks tab.
        binding.tvCheckBookmark.setClickListenerWithExtras(EventBusClickListener(0), null)
        binding.changeStyle.setClickListenerWithExtras(CarouselClickListener(this, 1), null)

        // EventBus rejects a second registration of the same subscriber, so any earlier one is
        // removed first and a repeated initViews does not fail.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)

        // On the first tab the top-widget result goes to kind 1, which sets the adapter flags and
        // asks the carousel and cover to reload.
        if (isFirstTab()) {
            getViewModel2().requestTopWidgets(topWidgetsAction(1))
        }

        initRankWidget()
    }

    /**
     * A missing tab_index or null arguments yields false through the -1 default.
     */
    fun isFirstTab(): Boolean = arguments?.getInt("tab_index", -1) == 0

    /** A row leaving the window is untracked, so it reports its impression again when back. */
    private val childDetachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            val b = this@HomeTabFragment2
                    try {
                        // absoluteAdapterPosition is -1 for a holder no longer in the adapter, so
                        // the range check skips it. The position is then used directly as an index
                        // into items, and any exception there is printed and ignored.
                        val pos = b.binding.recycleView.getChildViewHolder(view).absoluteAdapterPosition
                        if (pos >= 0 && pos < (b.binding.recycleView.adapter?.itemCount ?: 0)) {
                            val vmodel = b.items[pos];
                            ((vmodel as? NewsData))?.apply {
                                unTrack()
                            }

                        }
                    }catch(e: Exception){
                        e.printStackTrace()
                    }
        }
    }

    /**
     * The first tab's top widgets, given (has digital cover, has carousel): kind 0 redraws the
     * list, kind 1 asks the carousel and digital cover to reload.
     */
    private fun topWidgetsAction(kind: Int): (Any, Any) -> Any = action@{ p1, p2 ->
        when (kind) {
            // A redraw happens only if the adapter is already attached; before the first page
            // there is nothing to redraw.
            0 -> {
                val hasDigitalCover = p1 as Boolean
                val hasCarousel = p2 as Boolean
                listAdpater.hasDigitalCover = hasDigitalCover
                listAdpater.hasCarousel = hasCarousel
                val recyclerView = binding.recycleView
                if (recyclerView.adapter != null) {
                    recyclerView.adapter!!.notifyDataSetChanged()
                    return@action Unit
                }
                return@action Unit
            }
            else -> {
                val hasDigitalCover = p1 as Boolean
                val hasCarousel = p2 as Boolean
                listAdpater.hasDigitalCover = hasDigitalCover
                listAdpater.hasCarousel = hasCarousel
                EventBus.getDefault().post(NmgMessageEvent.RefreshCarouselBanner())
                EventBus.getDefault().post(NmgMessageEvent.RefreshDigitalCover())
                return@action Unit
            }
        }
    }

    private fun setCategoryIdTitle() {
        val categoryTitle = arguments?.getString("category_name")
        categoryName = categoryTitle.toString()
    }

    /**
     * Category "Travel" gives "/Travel"; no name gives "".
     */
    override fun getScreenPath(): String = if (categoryName.isNotEmpty()) {
        "/${categoryName}"
    } else ""

    /**
     * Thresholds for updateForPresent: 10 rows from the first fully visible one, and 2000 ms
     * before the nudge.
     */
    private val impressionIndicatorMinItemViews = 10
    private val impressionIndicatorIntervalInMs: Long = 2000

    /**
     * The page_refresh event, page view and reload are skipped while a request is outstanding, but
     * the first tab's top widgets and carousel and cover reload events go out on every call. Items
     * are emptied and redrawn first because the next emissions are appended.
     */
    private fun refreshDataView() {
        if (!isDataRequested) {
            TrackingManager.instance.sendPageEvent("page_refresh", null, this)
            TrackingManager.instance.trackPageView(getScreenPath(), getLink())
            isDataRequested = true

            isLoading = true

            items.clear()
            binding.recycleView.adapter?.notifyDataSetChanged()

            getViewModel2().refresh()
        }

        if (isFirstTab()) {
            getViewModel2().requestTopWidgets(topWidgetsAction(0))
            EventBus.getDefault().post(NmgMessageEvent.RefreshCarouselBanner())
            EventBus.getDefault().post(NmgMessageEvent.RefreshDigitalCover())
        }
    }

    override fun onRefresh() {
        refreshDataView()
    }

    /**
     * The pager has come to rest on this page: the impression nudge runs for the rows now shown.
     */
    fun onScrollIdle() = updateForPresent()

    /**
     * Scrolls down 1 pixel and back 10 ms later, so scroll listeners run while the list ends where
     * it was. It fires only with a fully visible row and either 10 or more rows from there on or
     * the visible rows reaching the end: 40 items with first 6 gives 34, so it fires; 9 items,
     * first 2, 4 visible gives 7 and 6, both short of 9, so it does not. Each step is skipped once
     * the fragment is no longer resumed.
     */
    private fun updateForPresent() {
        val itemCount: Int = binding.recycleView.adapter?.itemCount ?: 0
        val visibleItemCount: Int = binding.recycleView.childCount
        binding.recycleView.layoutManager?.let {
            val firstVisibleItem: Int =
                (it as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            if (firstVisibleItem != RecyclerView.NO_POSITION &&
                visibleItemCount > 0 &&
                (itemCount - firstVisibleItem >= impressionIndicatorMinItemViews || firstVisibleItem + visibleItemCount >= itemCount)
            ) {
                Handler(Looper.getMainLooper()).run {
                    postDelayed({
                        if (isResumed) {
                            binding.recycleView.scrollBy(0, 1)
                        }

                        postDelayed({
                            if (isResumed) {
                                binding.recycleView.scrollBy(0, -1)
                            }
                        }, 10L)
                    }, impressionIndicatorIntervalInMs)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Only the page the pager adapter currently shows schedules the nudge, 500 ms later;
        // lifecycleScope cancels the wait if the fragment is destroyed first.
        if (impressionTracker?.currentFragment == this) {
            Log.i(
                "RecyclerViewImpression",
                "onResume=${categoryName},${this},${impressionTracker?.currentFragment == this}",
            )

            lifecycleScope.launch { delay(500L); updateForPresent() }
        }
    }

    /**
     * Calls unTrack on each NewsData in items and skips other entries.
     */
    fun untrackItems() {
        items.forEachIndexed { _, newsData ->
            (newsData as? NewsData)?.unTrack()
        }
    }

    /**
     * Clearing both flags lets the next refresh or load request go out.
     */
    override fun onBeforeLoad() {
        binding.mSwipeRefresh.isRefreshing = false
        isLoading = false
        isDataRequested = false
    }

    /**
     * Shows the same no-network panel as onCodeInput.
     */
    override fun onAfterLoad() {
        binding.rlNoNet.visibility = View.VISIBLE
        binding.mSwipeRefresh.visibility = View.GONE
        binding.changeStyle.visibility = View.GONE
    }

    override fun openTvTab() {
        try {
            EventBus.getDefault().post(NmgMessageEvent.OpenTVTab())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An empty link, which refreshDataView passes to the page-view call.
     */
    override fun getLink(): String {
        return ""
    }

    /**
     * URLs in the checked partner domain open unchanged in an external ACTION_VIEW handler. Others
     * are percent-decoded, "%2F" to "/" and "+" to a space, then passed to the imported
     * two-argument openWebView. Failures such as a bad escape or no handler are printed and
     * ignored.
     */
    override fun openUrl(url: String) {
        try {
            if (AppUtils.isUrlInDomain(url, "partner-campaign.example")) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } else {
                val context = requireContext()
                val decodedUrl = URLDecoder.decode(url, Charsets.UTF_8.name())
                openWebView(context, decodedUrl)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.tab_home_page
    }

    /**
     * A null url returns before anything opens; otherwise the imported top-level openWebView does
     * the work.
     */
    fun openWebView(url: String?) {
        openWebView(requireContext(), url ?: return)
    }

    /**
     * The base class inflates from getLayoutId; the !! assumes a view came back, which is then
     * bound to TabHomePageBinding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)!!
        binding = TabHomePageBinding.bind(rootView)
        return rootView
    }

    /**
     * The ranking row is enabled only for a non-null result with status true and non-blank html,
     * so html "  " hides it. The result is stored either way and the whole list redrawn.
     */
    private fun initRankWidget() {
        lifecycleScope.launch {
            getViewModel2().loadRankWidget {
                listAdpater.hasRankWidget = it != null && it.status && it.html.isNotBlank()
                listAdpater.rankingWidget = it
                listAdpater.notifyDataSetChanged()
            }
        }
    }
}
