/*
 * Shows a news article in a ViewPager2 pager and routes the article's in-page link actions to
 * other screens. setupViews reads the intent extras into detailId, shareId and filterId, attaches
 * the pager adapter and calls loadData. loadData fetches the article, records its bookmark state
 * in bookmarkedIds and replaces newsDetails with a one-item list. showPage runs on each page
 * selection: it fetches entries whose title is still null, sets the toolbar title and bookmark
 * icon, and rebinds the toolbar buttons. EventBus events for login, subscription, refresh and
 * article changes re-run loadData, showPage or the icon update; the pop-up view model's close
 * events refresh the current page view.
 */
package com.tormevia.nmg.activity.newsdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.jzvd.Jzvd
import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerConfig
import com.tormevia.nmg.AutoCloseCountDownTimer
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.activity.BaseViewModelActivity
import com.tormevia.nmg.activity.openExternalUrl
import com.tormevia.nmg.activity.webview.InAppWebViewActivity
import com.tormevia.nmg.activity.openTagList
import com.tormevia.nmg.activity.daldatix.DaldatixEventDetailActivity
import com.tormevia.nmg.activity.daldatix.DaldatixKolProfileActivity
import com.tormevia.nmg.activity.daldatix.DaldatixProductDetailActivity
import com.tormevia.nmg.activity.daldatix.DaldatixReviewDetailActivity
import com.tormevia.nmg.activity.daldatix.DaldatixRewardDetailActivity
import com.tormevia.nmg.activity.daldatix.DaldatixTagProductListActivity
import com.tormevia.nmg.fragment.newsshare.NewsDetailShareViewModel
import com.tormevia.nmg.journey.map.core.MapCoreActivity
import com.tormevia.nmg.journey.tv.detail.TVDetailActivity
import com.tormevia.nmg.journey.tv.list.TVListActivity
import com.tormevia.nmg.model.DeepLink
import com.tormevia.nmg.model.NMGInAppLinkParams
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.model.defaultWidgetsString
import com.tormevia.nmg.model.isSubscription
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.utils.InterstitialAdManager
import com.tormevia.nmg.utils.createBackBundle
import com.tormevia.nmg.utils.setClickListenerWithExtras
import com.tormevia.nmg.utils.PerformanceMetricEvent
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.utils.ViewPagerTagPageListener
import com.tormevia.nmg.viewmodel.DetailViewModel
import com.tormevia.nmg.viewmodel.inapppopupnotification.InAppPopUpNotificationViewModel
import com.tormevia.nmg.viewmodel.inapppopupnotification.InAppPopUpType
import com.tormevia.nmg.widget.NewsDetailView
import hk.gotrip.mobileapp.R
import java.lang.ref.WeakReference
import java.net.URLDecoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import hk.gotrip.mobileapp.databinding.ActivityDetailBinding

class NewsDetailActivity : BaseViewModelActivity<DetailViewModel>(), NewsDetailTagBundleProvider {

    companion object {
        const val requestCode = 0

        /**
         * Opens an article by its share id (an id, optionally with a "#" suffix). The push link is
         * reported by the screen only when isNotification is set.
         */
        @JvmStatic
        @JvmOverloads
        fun openNewsDetail(
            context: Context,
            shareId: String,
            fromPush: Boolean = false,
            backedUrl: String? = null,
            originalUrl: String? = null,
            isNotification: Boolean = false
        ) {
            val intent = Intent(context, NewsDetailActivity::class.java)
            // The share id may end in "#" plus a suffix, which setupViews splits off into shareId.
            // detail_id is not set here, so setupViews falls back to this extra.
            intent.putExtra("detail_share_id", shareId)
            intent.putExtra("detail_from_push", fromPush)
            // Put only when non-null; a backed url makes onErrorCode open it externally and close
            // this screen instead of showing the failure state.
            backedUrl?.let { intent.putExtra("detail_backed_url", it) }
            intent.putExtra("is_notification", isNotification)
            // loadData reads push_link only when is_notification is true, so a link passed without
            // that flag is never logged.
            originalUrl?.let { intent.putExtra("push_link", it) }
            context.startActivity(intent)
        }

        /**
         * Opens an article from a list by its id; a positive filterId reads it through that
         * category. The list's category name is not carried.
         */
        @JvmStatic
        fun openNewsDetail(context: Context, detailId: Int, filterId: Int, categoryName: String) {
            // detail_id is read back as an Int in setupViews, where 0 counts as no id and the
            // share-id extra is read instead.
            context.startActivity(
                Intent(context, NewsDetailActivity::class.java).putExtra("detail_id", detailId).putExtra("filter_id", filterId)
            )
        }

        fun startCurrentReading(activity: NewsDetailActivity) {
            // Looks up the bound page view at currentPosition; when that page has no view holder
            // yet, the lookup is null and reading does not start.
            activity.getNewsDetailView(activity.currentPosition)?.startReading()
        }
    }

    /**
     * Assigned in onCreate before setupViews runs, so any method reached from there may use it.
     */
    lateinit var binding: ActivityDetailBinding
    /**
     * Zero or below loads through getDetail; a positive value loads through getDetailAddCate with
     * this category.
     */
    private var filterId = 0
    /**
     * The text after the first "#" of the share id; stays null when there is no "#".
     */
    private var shareId: String? = null
    /**
     * When non-null, onErrorCode opens this url externally and finishes instead of showing the
     * failure state.
     */
    private var backedUrl: String? = null
    private val bindingEnabled = true
    /**
     * Set by onErrorCode and onReady; cleared by loadData and by the refreshDetailData event.
     */
    private var loadFailed = false
    /**
     * Started in onCreate and kept so onDestroy can cancel it.
     */
    private var countDownTimer: CountDownTimer? = null
    override fun getLayoutId(): Int = R.layout.activity_detail
    override fun shouldSetContentView() = bindingEnabled
    override fun getViewModelClass(): Class<DetailViewModel> = DetailViewModel::class.java
    private val shareViewModel: NewsDetailShareViewModel by viewModels()
    val shareViewModelLazy = viewModels<NewsDetailShareViewModel>()
    val apiService = RepositoryImp()
    /**
     * The pager's data. loadData replaces the whole list, while showPage replaces single entries
     * in place once a placeholder is fetched.
     */
    var newsDetails = mutableListOf<NewsDetail>()
    val newsList get() = newsDetails
    /**
     * Article ids currently bookmarked as far as this screen knows; filled from loadData,
     * FinishLoadSecondArticle and toggleBookmark, and read by updateBookmarkIcon.
     */
    val bookmarkedIds = mutableSetOf<Int>()
    /**
     * The id part before any "#", passed as a string to the detail requests.
     */
    private var detailId = ""
    private var pendingPosition = -1
    /**
     * Stays -1 until loadData finds the loaded article in newsDetails; refreshCurrentView and
     * onPause index the adapter's page views with it.
     */
    var currentPosition = -1

    /**
     * One instance shared by this screen; it is handed to the current page view on every refresh
     * and on pause.
     */
    private val inAppPopUpVM = InAppPopUpNotificationViewModel()


    override fun setupListeners() {
        // A WeakReference lets the view model reach the activity without keeping it from being
        // garbage-collected once destroyed.
        viewModel.activityRef = WeakReference(this)
    }

    override fun setupViews() {
        binding.viewPager.setVisibility(View.VISIBLE)
        binding.bumpupBar.buttonAdjacentContainer.setVisibility(View.GONE)
        // The back button and the favourites trigger both just close the screen.
        binding.bumpupBar.backButton.setClickListenerWithExtras(
            { finish() }, createBackBundle()
        )
        binding.favoritesTrigger.setClickListenerWithExtras(
            { finish() }, createBackBundle()
        )
        // Retry: reloads the article from scratch.
        binding.buttonEngage.setClickListenerWithExtras(
            { loadData() }, null
        )
        // A missing detail_id defaults to 0, whose string "0" means "no numeric id". Example: with
        // no detail_id and share id "5678#abc", detailId becomes "5678" and shareId "abc"; with
        // detail_id 1234, detailId is "1234".
        val arraw = intent.getIntExtra("detail_id", 0).toString()
        val deeplink = if (arraw == "0") {
            intent.getStringExtra("detail_share_id") ?: ""
        } else {
            arraw
        }
        // -1 means no "#": shareId stays null and the whole string is the id.
        val index = deeplink.indexOf("#")
        if (index != -1) {
            shareId = deeplink.substring(index + 1)
        }
        val ss = if (index != -1) deeplink.substring(0, index) else deeplink
        filterId = intent.getIntExtra("filter_id", 0)
        backedUrl = intent.getStringExtra("detail_backed_url")
        detailId = ss
        // The adapter is attached before loadData so the notifyDataSetChanged there reaches it.
        val adapter = NewsDetailPagerAdapter(this)
        binding.viewPager.adapter = adapter
        binding.sagePortal.setVisibility(View.VISIBLE)
        loadData()

        // Each selected index is forwarded to showPage; the wrapper also receives a lambda that
        // builds the tag bundle for a given index.
        binding.viewPager.registerOnPageChangeCallback(
            ViewPagerTagPageListener(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(index: Int) = showPage(index)
            }, { index: Int -> NewsDetailTagBundleFactory(this, index, 1).invoke() })
        )
        EventBus.getDefault().register(this)
    }

    fun loadData() {
        // Clears the old data, hides the error view and shows the loading view before the request
        // starts.
        newsDetails.clear()
        binding.cosmicPortal.setVisibility(View.GONE)
        loadFailed = false
        binding.sagePortal.setVisibility(View.VISIBLE)
        viewModel.launchRequest {
            // getDetail is wrapped and unpacked with getNewsDetailData, while getDetailAddCate
            // yields the NewsDetail directly.
            val viewId = if (filterId <= 0) {
                apiService.getDetail(detailId, defaultWidgetsString()).getNewsDetailData()
            } else {
                apiService.getDetailAddCate(filterId, detailId, defaultWidgetsString())
            }
            viewId.let {
                // Only bookmark == 1 counts as bookmarked; any other value, null included, removes
                // the id so the set matches the server.
                if (it.bookmark != 1) {
                    bookmarkedIds.remove(it.id)
                } else {
                    it.id?.let { id -> bookmarkedIds.add(id) }
                }

                // For this one error code, the server message is toasted and finish is posted 500
                // ms later, giving the toast time to show; the rest of the block still runs.
                if (it.error != null && it.error!!.code == "00505003") {
                    Toast.makeText(this@NewsDetailActivity, it.error!!.message, Toast.LENGTH_LONG)
                        .show()
                    binding.viewPager.postDelayed({
                        finish()
                    }, 500L)
                }

                it.member_exclusive
                // Only in the Edigest build, and only for subscription articles with a non-empty
                // tag list, is access checked. mediaceAllowed is true only for an exact true
                // result, so both null and false deny access.
                if (AppUtils.isEdigestApp() && it.isSubscription()) {
                    val subscription = it.subscription
                    if (subscription != null) {
                        val blockIds = subscription.tags
                        if (blockIds != null && blockIds.isNotEmpty()) {
                            val result = apiService.checkMediaceAllow(it.subscription!!.tags)
                            it.mediaceAllowed = result == true
                        }
                    }
                }
                // A new one-item list replaces the old one, so the pager holds this article alone.
                newsDetails = mutableListOf(it)
                binding.viewPager.adapter?.notifyDataSetChanged()
                // Resolves to 0 here, because the list holds only this article.
                currentPosition = newsDetails.indexOfFirst { it.id == viewId.id }
                binding.viewPager.setCurrentItem(currentPosition, false)
                binding.sagePortal.visibility = View.GONE
                binding.cosmicPortal.visibility = View.GONE
                // Reading starts 50 ms later so the pager has had time to bind the page; before
                // that the page-view lookup returns null.
                binding.viewPager.postDelayed(({ NewsDetailActivity.startCurrentReading(this@NewsDetailActivity) }), 50)
            }
            // Stopped after every load, reloads included.
            TrackingManager.instance.stopTrace(PerformanceMetricEvent.ArticlesAppear)

            if (intent.getBooleanExtra(
                    "is_notification", false
                )
            ) {
                // The notification event is logged only when the screen was opened with
                // is_notification and a push link.
                intent.getStringExtra("push_link")?.let {
                    TrackingManager.instance.logEvent(
                        "notification_article_appear", bundleOf("page" to "NewsDetailActivity", "url" to it), getScreenPath()
                    )
                }
            }
        }
    }

    fun findPageView(position: Int) = getNewsDetailView(position)

    fun getNewsDetailView(position: Int): NewsDetailView? {
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child; a page that
        // is not bound has no view holder, which yields null.
        val recyclerView = binding.viewPager.getChildAt(0) as? RecyclerView
        return recyclerView?.findViewHolderForAdapterPosition(position)?.itemView as? NewsDetailView
    }

    fun showPage(position: Int) {
        // Indexes past the list are ignored.
        if (position >= newsDetails.size) return
        newsDetails[position].let {
            // A null title marks a placeholder entry. It is fetched through getDetail whatever
            // filterId is, then replaced in place and rebound.
            if (it.title == null) {
                    viewModel.launchRequest {
                        val response = apiService.getDetail(it.id.toString(), defaultWidgetsString())
                        newsDetails[position] = response.getNewsDetailData()
                        binding.viewPager.adapter?.notifyItemChanged(position)
                    }

            }
        }
        // The toolbar shows the first category's name; with no categories, the previous title
        // stays.
        newsDetails[position].category?.let { categories ->
            if (categories.isNotEmpty()) {
                binding.bumpupBar.titleText.setText(newsDetails[position].category!!.first().name)
            }
        }

        binding.bumpupBar.buttonAdjacentContainer.visibility = View.VISIBLE
        binding.bumpupBar.buttonNeighbor.visibility = View.VISIBLE
        // The icon is set from the list entry first, then overridden by the article currently
        // shown inside the page view, which can differ from the entry.
        updateBookmarkIcon(newsDetails[position].id)
        val view = getNewsDetailView(position)?.currentArticle
        view?.let {
            updateBookmarkIcon(it.id)
        }

        // The listeners are rebuilt on every selection so they capture the current position. This
        // button moves to the next page when there is one; otherwise only the interstitial trigger
        // runs.
        binding.bumpupBar.buttonAdjacentContainer.setOnClickListener(tagClickListener(
            { NewsDetailTagBundleFactory(this, position, 0).invoke() }, { _ ->
                if (position + 1 < newsDetails.size) {
                    binding.viewPager.setCurrentItem(position + 1, false)
                }
            })
        )
        // This button toggles the bookmark of the current page's article inside a request
        // coroutine.
        binding.bumpupBar.buttonNeighbor.setOnClickListener(tagClickListener(
            { NewsDetailTagBundleFactory(this, position, 1).invoke() }, { _ ->
                viewModel.launchRequest {
                    toggleBookmark(position)
                }
            })
        )

        // Neighbouring placeholders are preloaded the same way loadData loads, honouring filterId.
        // isLoading stops repeat selections from firing duplicate requests, and the fetched object
        // replaces the entry, which also resets the flag.
        val prev = position - 1
        if (prev >= 0 && prev < newsDetails.size) {
            newsDetails[prev].let { prevNews ->
                if (prevNews.title == null) {
                    prevNews.id?.let { id ->
                        if (prevNews.isLoading != true) {
                            prevNews.isLoading = true
                            viewModel.launchRequest {
                                val response = if (filterId <= 0) apiService.getDetail(id.toString(), defaultWidgetsString()).getNewsDetailData() else
                                    apiService.getDetailAddCate(filterId, id.toString(), defaultWidgetsString())
                                response.apply {
                                    isLoading = false
                                    newsDetails[prev] = this
                                    binding.viewPager.adapter?.notifyItemChanged(prev)
                                }
                            }
                        }
                    }
                }
            }
        }

        // The following page is preloaded by the same rules as the previous one.
        val next = position + 1
        if (next > 0 && next < newsDetails.size) {
            newsDetails[next].let { prevNews ->
                if (prevNews.title == null) {
                    if (prevNews.isLoading != true) {
                        prevNews.isLoading = true
                        viewModel.launchRequest {
                            val response = if (filterId <= 0) apiService.getDetail(prevNews.id.toString(), defaultWidgetsString()).getNewsDetailData() else {
                                apiService.getDetailAddCate(filterId, prevNews.id.toString(), defaultWidgetsString())
                            }
                            response.apply {
                                isLoading = false
                                newsDetails[next] = this
                                binding.viewPager.adapter?.notifyItemChanged(next)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the click after the interstitial trigger has had the page's tag context, read at click
     * time.
     */
    private fun tagClickListener(params: () -> Bundle, click: View.OnClickListener) = View.OnClickListener { v ->
        val bundle = params()
        InterstitialAdManager.instance.triggerSecondInterstitial(
            bundle.getString("tag_name"),
            bundle.getParcelableArrayList("tag_list"),
        )
        click.onClick(v)
    }

    fun refreshCurrentView() {
        // The cast assumes the NewsDetailPagerAdapter attached in setupViews.
        val adapter = binding.viewPager.adapter as NewsDetailPagerAdapter
        val currentView = adapter.pageViews[currentPosition]
        // The pop-up view model is handed over before each refresh, so whichever view is current
        // uses it.
        currentView?.setInAppPopUpNotificationVM(inAppPopUpVM)
        currentView?.refreshArticles()
    }

    override fun onBackPressed() {
        // If Jzvd.backPress() returns true the back press is consumed and the activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (bindingEnabled) {
            // The binding must exist before setupViews and setupListeners, which both use it;
            // setupListeners runs after the views are set up.
            binding = ActivityDetailBinding.inflate(layoutInflater)
            setContentView(binding.root)
            setupViews()
            setupListeners()
            // launchWhenStarted suspends collection while the screen is below STARTED. Every close
            // action of the pop-up leads to the same refresh of the current page view.
            lifecycleScope.launchWhenStarted {
                inAppPopUpVM.eventFlow.collect { popupEvent ->
                    when (popupEvent) {
                        InAppPopUpType.CloseAction.USER_PRESS_CLOSE -> {
                            refreshCurrentView()
                        }
                        InAppPopUpType.CloseAction.IMPRESSION -> {
                            refreshCurrentView()
                        }
                        InAppPopUpType.CloseAction.USER_PRESS_COUPON -> {
                            refreshCurrentView()
                        }
                        InAppPopUpType.CloseAction.USER_TAP_ON_ARTICLE -> {
                            refreshCurrentView()
                        }
                        InAppPopUpType.CloseAction.SCROLL_TOP_TO_BOTTOM -> {
                            refreshCurrentView()
                        }
                    }
                }
            }
            lifecycleScope.launchWhenStarted {
                inAppPopUpVM.impressionEvents.collect { popupEvent ->
                    when (popupEvent) {}
                }
            }
            lifecycleScope.launchWhenStarted {
                inAppPopUpVM.articleAppearFlow.collect { }
            }
        }
        countDownTimer = AutoCloseCountDownTimer(this, 2).start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled and the EventBus registration from setupViews is removed, so no
        // events reach a destroyed screen.
        countDownTimer?.cancel()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMediaceSubscribeSuccess(event: NmgMessageEvent.MediaceSubscribeSuccess) {
        // Reloads so that mediaceAllowed is checked again after a subscription.
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NmgMessageEvent.refreshDetailData) {
        loadFailed = false
        // Re-running showPage for the visible page fetches any placeholders and refreshes the
        // toolbar without reloading the list.
        showPage(binding.viewPager.currentItem)
    }

    override fun onPause() {
        super.onPause()
        // Playback stops when the screen leaves the foreground.
        Jzvd.releaseAllVideos()

        val adapter = binding.viewPager.adapter as NewsDetailPagerAdapter
        val currentView = adapter.pageViews[currentPosition]
        currentView?.setInAppPopUpNotificationVM(inAppPopUpVM)
        currentView?.let {
            // Stops the read-article count on the current page view; the log lines name both the
            // page's article and the one shown inside it.
            it.inAppPopUpNotificationVM?.stopCountReadArticle()
            it.newsDetail?.let { log ->
                Log.i("GetNewsDetail", "stopCountReadArticle newsDetails=${log.id},${log.title}")
            }
            it.currentArticle?.let { log ->
                Log.i("GetNewsDetail", "stopCountReadArticle newsDetails=${log.id},${log.title}")
            }
        }
        Log.i("GetNewsDetail", "activity onPause")
    }

    override fun onResume() {
        super.onResume()
        // Resumes reading on the visible page, then refreshes it with the pop-up view model.
        getNewsDetailView(binding.viewPager.currentItem)?.startReading()
        refreshCurrentView()
        Log.i("GetNewsDetail", "activity onResume")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NmgMessageEvent.LoginSuccess) {
        // The Edigest build reloads, since bookmark and subscription state depend on the login;
        // otherwise the pages are just rebound.
        if (AppUtils.isEdigestApp()) {
            loadData()
        } else {
            binding.viewPager.adapter?.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NmgMessageEvent.ArticleScrolled) {
        val scrollProgress = event.scrollProgress
        val contentWidth = event.contentWidth
        val contentHeight = event.contentHeight
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NmgMessageEvent.ArticleScrollToChangeArticle) {
        // Keeps the icon in step with the article scrolled into view inside the page.
        updateBookmarkIcon(event.newsDetail?.id)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NmgMessageEvent.FinishLoadSecondArticle) {
        // Syncs a further loaded article into bookmarkedIds by the same rule as loadData; the icon
        // itself is updated when that article scrolls into view.
        event.newsDetail?.let { detail ->
            if (detail.bookmark != 1) {
                detail.id?.let { bookmarkedIds.remove(it) }
            } else {
                detail.id?.let { bookmarkedIds.add(it) }
            }
        }
    }

    fun updateBookmarkIcon(id: Int?) {
        // A null id matches nothing, so the plain icon shows.
        if (bookmarkedIds.contains(id)) {
            binding.bumpupBar.bookmarkIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary))
            binding.bumpupBar.bookmarkIcon.setImageResource(R.drawable.bookmark_selected)
        } else {
            binding.bumpupBar.bookmarkIcon.setImageResource(R.drawable.bookmark)
            binding.bumpupBar.bookmarkIcon.clearColorFilter()
        }
    }

    override fun openLink(link: String?) {
        link?.let { openExternalUrl(this, it) }
    }

    override fun onErrorCode(errorCode: String) {
        // With a backed url, the error opens that url externally and closes this screen, and the
        // failure state is skipped.
        backedUrl?.let {
            openExternalUrl(this, it)
            finish()
            return
        }
        // Otherwise the loader is hidden and the pages are rebound with loadFailed set.
        loadFailed = true
        binding.sagePortal.visibility = View.GONE
        binding.viewPager.adapter?.notifyDataSetChanged()
    }

    override fun hasBackedUrl(): Boolean = backedUrl != null

    override fun onReady() {
        // Takes the same path as a failure without a backed url.
        loadFailed = true
        binding.sagePortal.visibility = View.GONE
        binding.viewPager.adapter?.notifyDataSetChanged()
    }

    override fun openDeepLink(type: Int, deepLink: DeepLink?) {
        openNewsDetail(this, type.toString())
    }

    override fun openTvTab() {
        // Activities above the main screen close first, then the event asks the main screen to
        // switch tabs; exceptions are only printed.
        NmgApplication.getInstance().finishActivitiesAboveMain()
        try {
            EventBus.getDefault().post(NmgMessageEvent.OpenTVTab())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getLink(): String = "article"
    override fun openTvList(tagId: Int, tagName: String?) {
        try {
            // The tag id is passed to the TV list as a string.
            val audiDeluxe = tagId.toString()
            val intent = Intent(this, TVListActivity::class.java).apply {
                putExtra("KEY_TAG_ID", audiDeluxe)
                putExtra("KEY_TAG_NAME", tagName)
            }
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun openTvDetail(id: String, relatedId: String?, videoPlayerConfig: VideoPlayerConfig?) {
        try {
            // A non-numeric id throws NumberFormatException, which the catch swallows, so nothing
            // opens.
            val idInt = id.toInt()
            val intent = Intent(this, TVDetailActivity::class.java).apply {
                putExtra("KEY_VIDEO_ID", idInt)
                videoPlayerConfig?.let { putExtra("KEY_VIDEO_CONFIG", it) }
            }
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun openTagPage(tagId: Int, tagName: String?) {
        openTagList(this, tagId, tagName.orEmpty(), "tag")
    }

    override fun openUrl(url: String) {
        try {
            // The url is percent-decoded as UTF-8 before the web view opens; malformed escapes
            // throw and are caught, so nothing opens.
            val decodedUrl = URLDecoder.decode(url, Charsets.UTF_8.name())
            InAppWebViewActivity.openInAppWebView(this, decodedUrl)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun openSearchPage(query: String?) {
        // These page links post an event for the main screen to handle, then close this screen.
        EventBus.getDefault().post(NmgMessageEvent.OpenSearchPage(query))
        finish()
    }

    override fun openDaldatixPage(){
        EventBus.getDefault().post(NmgMessageEvent.OpenDaldaTixPage())
        finish()
    }
    override fun openConsumePage(){
        EventBus.getDefault().post(NmgMessageEvent.OpenConsumePage())
        finish()
    }
    override fun openMagazinePage(){
        EventBus.getDefault().post(NmgMessageEvent.OpenMagazinePage())
        finish()
    }
    override fun openPaidZonePage(){
        EventBus.getDefault().post(NmgMessageEvent.OpenPaidZonePage())
        finish()
    }
    override fun openMapPage(params: NMGInAppLinkParams){
        EventBus.getDefault().post(NmgMessageEvent.OpenMapPage(params))
        finish()
    }

    override fun openDaldatixTagProducts(tag: String?) {
        val intent = Intent(this, DaldatixTagProductListActivity::class.java)
        intent.putExtra("DATA_TAG", tag)
        startActivity(intent)
    }

    override fun openDaldatixProductDetail(slug: String?) {
        val intent = Intent(this, DaldatixProductDetailActivity::class.java)
        intent.putExtra("INTENT_DATA_SLUG", slug)
        startActivity(intent)
    }

    override fun openDaldatixEventDetail(slug: String?) {
        val intent = Intent(this, DaldatixEventDetailActivity::class.java)
        intent.putExtra("INTENT_DATA_SLUG", slug)
        startActivity(intent)
    }

    override fun openDaldatixReviewDetail(slug: String?) {
        val intent = Intent(this, DaldatixReviewDetailActivity::class.java)
        intent.putExtra("INTENT_DATA_SLUG", slug)
        startActivity(intent)
    }

    override fun openDaldatixRewardDetail(slug: String?) {
        val intent = Intent(this, DaldatixRewardDetailActivity::class.java)
        intent.putExtra("INTENT_DATA_SLUG", slug)
        startActivity(intent)
    }

    override fun openKolProfile(userId: String) {
        val intent = Intent(this, DaldatixKolProfileActivity::class.java)
        intent.putExtra("INTENT_DATA_USER_ID", userId)
        startActivity(intent)
    }

    override fun openCategoryProducts(categoryId: String, categoryName: String) {
        val intent = Intent(this, DaldatixTagProductListActivity::class.java).apply {
            putExtra("DATA_CATEGORY_ID", categoryId)
            putExtra("DATA_CATEGORY_NAME", categoryName)
        }
        startActivity(intent)
    }

    override fun getScreenPath(): String {
        // Builds "/category/title-postId" for the visible page, trimming the title so the whole
        // path fits in 100 characters. Example: category "News" and post_id 42 give a suffix
        // "/News/-42" of 9 characters, so at most 91 title characters are kept. With no item at
        // the current index, the result is "".
        val index = binding.viewPager.currentItem
        val item = newsDetails.getOrNull(index)
        if (item == null) return ""
        val cat = item.category?.firstOrNull()?.name ?: ""
        val title = item.title ?: ""
        val postId = (item.post_id?.toString() ?: "")
        val suffix = "/$cat/-$postId"
        val maxTitleLenth = 100 - suffix.length
        return String.format("/%s/%s-%s", cat, title.take(maxTitleLenth), postId)
    }

    override fun openMapCore(params: NMGInAppLinkParams) {
        try {
            val intent = Intent(this, MapCoreActivity::class.java)
            intent.putExtra("MAP_CORE_APP_LINK_PARAMS",params)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
