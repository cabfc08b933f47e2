/*
 * Shows one article in a ViewPager2 and routes in-app links from it to other screens. onCreate
 * inflates and binds the layout by hand, then runs setupViews, which reads the article id and
 * extras and registers with EventBus. It then runs setupListeners, which observes the view model
 * and starts the load. Loaded details feed the pager adapter, and the selected page's detail view
 * gets its pop-up model and starts its read count on selection and resume; the count stops on
 * pause. EventBus events carry in-app link targets and the article on show, whose fields make up
 * the screen path.
 */
package com.tormevia.nmg.activity.newsdetail

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import cn.jzvd.Jzvd
import com.tormevia.nmg.AutoCloseCountDownTimer
import com.tormevia.nmg.activity.BaseViewModelActivity
import com.tormevia.nmg.activity.launchInBaseActivity
import com.tormevia.nmg.activity.openExternalUrl
import com.tormevia.nmg.activity.openTagList
import com.tormevia.nmg.activity.daldatix.DaldatixEventDetailActivity
import com.tormevia.nmg.activity.daldatix.DaldatixProductDetailActivity
import com.tormevia.nmg.activity.daldatix.DaldatixReviewDetailActivity
import com.tormevia.nmg.activity.daldatix.DaldatixRewardDetailActivity
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.model.airec.AIRecRecommendedItem
import com.tormevia.nmg.viewmodel.NewsDetailViewModel
import com.tormevia.nmg.viewmodel.inapppopupnotification.InAppPopUpNotificationViewModel
import com.tormevia.nmg.widget.NewsDetailView2
import hk.gotrip.mobileapp.R
import androidx.viewbinding.ViewBindings
import com.tormevia.nmg.utils.StatusBarUtils
import hk.gotrip.mobileapp.databinding.ActivityDetail2Binding
import java.net.URLDecoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Needs the layout to contain detailViewPage and in_app_popup_notification_layout; creation throws
 * NullPointerException otherwise.
 */
class NewsDetailActivity2 : BaseViewModelActivity<NewsDetailViewModel>() {

    lateinit var binding: ActivityDetail2Binding

    /**
     * Fallback address from detail_backed_url: when set, a load error opens it externally and
     * closes the screen, and shouldRetainState reports true.
     */
    var backUrl: String? = null

    /**
     * Held so onDestroy can cancel the timer started at the end of onCreate.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * Read from the filter_id extra, falling back to DEFAULT_ID when that extra is absent.
     */
    var filterId = DEFAULT_ID

    /**
     * Set only by CurrentArticleInDetailPage events; until one arrives getScreenPath returns an
     * empty string.
     */
    var newsDetail: NewsDetail? = null

    /**
     * Index of the selected pager page; picks the fragment whose read count is started and
     * stopped.
     */
    var currentPosition = 0

    /**
     * Always true, so onCreate always takes the manual binding path and shouldSetContentView
     * returns true.
     */
    private val useViewModel: Boolean = true

    /**
     * Id passed to the view model's loadDetail; empty when neither id extra is present.
     */
    var detailId: String = ""

    val newsDetails = ArrayList<Any>()

    /**
     * Activity-wide pop-up model whose click and appear flows are collected in onCreate; distinct
     * from each fragment's own inAppPopupViewModel.
     */
    val inAppPopupNotificationVM = InAppPopUpNotificationViewModel()

    /**
     * Builds /category/title-postId capped at 100 characters by cutting only the title. Example:
     * category travel and post id 12345 give the fixed part /travel/-12345 of 14 characters, so
     * the title keeps at most 86.
     */
    override fun getScreenPath(): String {
        val p = newsDetail ?: return ""
        val cat = p.category?.firstOrNull()?.name ?: ""
        val title = p.title ?: ""
        val postId = p.post_id?.toString() ?: ""
        val maxTitleLength = 100 - "/$cat/-$postId".length
        return String.format("/%s/%s-%s", cat, title.take(maxTitleLength), postId)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_detail2
    }

    override fun shouldSetContentView(): Boolean {
        return useViewModel
    }

    override fun setupListeners() {
        // Each non-null detail replaces the adapter's data with a one-item list, so the pager
        // holds one page per load.
        viewModel.newsDetail.observe(this) { detail ->
            if (detail != null) {
                val adapter = binding.viewPager.adapter as NewsDetailPagerAdapter2
                adapter.setData(listOf(detail))
            }
        }
        // Non-null error codes go to onErrorCode, which acts only when backUrl is set.
        viewModel.errorLiveData.observe(this) { code ->
            if (code != null) {
                onErrorCode(code)
            }
        }
        // Relies on detailId set in setupViews, so setupViews must run before this.
        viewModel.loadDetail(currentPosition, detailId)
    }

    override fun setupViews() {
        val adapter = NewsDetailPagerAdapter2(this, this)
        binding.viewPager.adapter = adapter
        // Each page change records the position and hooks the new page's detail view to its pop-up
        // model.
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
                updatePopupOnCurrentPage()
            }
        }
        binding.viewPager.registerOnPageChangeCallback(callback)

        // getIntExtra falls back to 0, so the string 0 marks a missing numeric id and the share-id
        // string is tried instead.
        detailId = intent.getIntExtra("detail_id", 0).toString()
        if (detailId == "0") {
            detailId = intent.getStringExtra("detail_share_id") ?: ""
        }
        // Only the part before "#" is the article id
        val hashIndex = detailId.indexOf("#")
        // Example: 123#comments leaves detailId as 123.
        if (hashIndex != -1) {
            val anchor = detailId.substring(hashIndex + 1)
            detailId = detailId.substring(0, hashIndex)
        }
        filterId = intent.getIntExtra("filter_id", DEFAULT_ID)
        backUrl = intent.getStringExtra("detail_backed_url")
        AIRecRecommendedItem(detailId)
        // Unregistered in onDestroy; the @Subscribe handlers below receive events only after this
        // call.
        EventBus.getDefault().register(this)
    }

    /**
     * Without a backUrl the error is ignored and the screen stays open.
     */
    override fun onErrorCode(code: String) {
        val u = backUrl ?: return
        openExternalUrl(this, u)
        finish()
    }

    override fun getLink(): String {
        return "article"
    }

    override fun getViewModelClass(): Class<NewsDetailViewModel> = NewsDetailViewModel::class.java

    /**
     * True only when the intent supplied detail_backed_url.
     */
    override fun shouldRetainState(): Boolean {
        return backUrl != null
    }

    override fun onReady() { }

    /**
     * Returns quietly when the current page has no fragment yet; otherwise gives its detail view
     * the fragment's pop-up model, then starts the read count that onPause stops.
     */
    fun updatePopupOnCurrentPage() {
        val s = binding.viewPager
        val a = s.adapter as NewsDetailPagerAdapter2
        val f = a.fragments[currentPosition] ?: return
        (f.binding.newsDetailView as NewsDetailView2).setInAppPopUpNotificationVM(f.inAppPopupViewModel)
        (f.binding.newsDetailView as NewsDetailView2).startCountReadArticle()
    }

    /**
     * Percent-decodes the link as UTF-8 before opening it externally; an exception from decoding
     * or opening is printed and dropped, leaving the screen as it is.
     */
    fun openDecodedUrl(redirect: String) {
        try {
            val decodedURL = URLDecoder.decode(
                redirect,
                Charsets.UTF_8.name()
            )
            openExternalUrl(this, decodedURL)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Jzvd.backPress returns true when the video player used the press, for example to leave full
     * screen, so the activity stays open.
     */
    override fun onBackPressed() {
        if (Jzvd.backPress()) return
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (useViewModel) {
            // The layout is inflated without a parent and bound by hand, looking up each required
            // child by id.
            val view = getLayoutInflater().inflate(R.layout.activity_detail2, null, false)

            // id holds the last id looked up, so on failure the message names the view that was
            // missing.
            var id = R.id.detailViewPage
            val secondary = ViewBindings.findChildViewById<ViewPager2>(view, id)
            var bound = false
            if (secondary != null) {
                id = R.id.in_app_popup_notification_layout
                val popupView = ViewBindings.findChildViewById<View>(view, id)
                if (popupView != null) {
                    this.binding = ActivityDetail2Binding(view as RelativeLayout, secondary, popupView)
                    // setupViews must run before setupListeners, which loads by detailId; the
                    // collectors start only once the binding exists.
                    setContentView(view)
                    setupViews()
                    setupListeners()

                    launchInBaseActivity {
                        // A click on the pop-up and the pop-up's appearing are tracked against the
                        // article on show.
                        inAppPopupNotificationVM.onClickInAppPopUpEvent.collect { event ->
                            inAppPopupNotificationVM.trackOnClickPopup()
                        }
                    }

                    // articleAppearFlow is collected twice: here for impression tracking, and in
                    // the next block to repost each event on the default EventBus.
                    launchInBaseActivity {
                        inAppPopupNotificationVM.articleAppearFlow.collect { event ->
                            inAppPopupNotificationVM.trackImpression()
                        }
                    }

                    launchInBaseActivity {
                        inAppPopupNotificationVM.articleAppearFlow.collect { event ->
                            EventBus.getDefault().post(event)
                        }
                    }
                    bound = true
                }
            }
            // Reached when either required view is absent, so the activity fails instead of
            // running with a partial binding.
            if (!bound) {
                val missingId = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + missingId)
            }
        }
        // Reached only after binding succeeded; onDestroy cancels this timer.
        countDownTimer = AutoCloseCountDownTimer(this, 3).start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Null when onCreate threw before the timer was started.
        countDownTimer?.cancel()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Routes an in-app link by page name. Slug pages open the matching daldatix detail screen and
     * close this one; section pages post an EventBus event and close; iab, tag and post open their
     * target but keep this screen. A missing required param or an unknown page does nothing. Any
     * exception falls back to opening the event's url, decoded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: NmgMessageEvent.InAppLinkResponse) {
        val data = event.data
        val url = event.url
        try {
            when (data.page) {
                "daldatix-product" -> {
                    val slug = data.params.slug
                    if (slug != null) {
                        val intent = Intent(this, DaldatixProductDetailActivity::class.java)
                        // Every daldatix detail screen reads its slug from this same extra key.
                        intent.putExtra("INTENT_DATA_SLUG", slug)
                        startActivity(intent)
                        finish()
                    }
                }
                "daldatix" -> {
                    EventBus.getDefault().post(NmgMessageEvent.OpenDaldaTixPage())
                    finish()
                }
                "search" -> {
                    val keyword = data.params.keyword
                    if (keyword != null) {
                        EventBus.getDefault().post(NmgMessageEvent.OpenSearchPage(keyword))
                        finish()
                    }
                }
                "kissdir" -> {
                    EventBus.getDefault().post(NmgMessageEvent.OpenConsumePage())
                    finish()
                }
                "daldatix-review" -> {
                    val slug = data.params.slug
                    if (slug != null) {
                        val intent = Intent(this, DaldatixReviewDetailActivity::class.java)
                        intent.putExtra("INTENT_DATA_SLUG", slug)
                        startActivity(intent)
                        finish()
                    }
                }
                "daldatix-reward" -> {
                    val slug = data.params.slug
                    if (slug != null) {
                        val intent = Intent(this, DaldatixRewardDetailActivity::class.java)
                        intent.putExtra("INTENT_DATA_SLUG", slug)
                        startActivity(intent)
                        finish()
                    }
                }
                "iab" -> {
                    val linkUrl = data.params.url
                    if (linkUrl != null) {
                        openDecodedUrl(linkUrl)
                    }
                }
                "tag" -> {
                    val id = data.params.id
                    val name = data.params.name
                    if (id != null && name != null) {
                        openTagList(this, id, name, "tag")
                    }
                }
                "emag" -> {
                    EventBus.getDefault().post(NmgMessageEvent.OpenMagazinePage())
                    finish()
                }
                "maps" -> {
                    // The whole params object is forwarded to the map page as it is.
                    EventBus.getDefault().post(NmgMessageEvent.OpenMapPage(data.params))
                    finish()
                }
                "post" -> {
                    val id = data.params.id
                    if (id != null) {
                        // Opens another article through NewsDetailActivity without finishing this
                        // screen.
                        NewsDetailActivity.openNewsDetail(this, id.toString())
                    }
                }
                "subscription" -> {
                    EventBus.getDefault().post(NmgMessageEvent.OpenPaidZonePage())
                    finish()
                }
                "daldatix-event" -> {
                    val slug = data.params.slug
                    if (slug != null) {
                        val intent = Intent(this, DaldatixEventDetailActivity::class.java)
                        intent.putExtra("INTENT_DATA_SLUG", slug)
                        startActivity(intent)
                        finish()
                    }
                }
                else -> { }
            }
        } catch (e: Exception) {
            openDecodedUrl(url)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: NmgMessageEvent.LoginSuccess) {
    }

    /**
     * Home finishes the screen, yet the item still passes to super, whose result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Stops any playing video before the read count is stopped.
        Jzvd.releaseAllVideos()

        val s = binding.viewPager
        val a = s.adapter as NewsDetailPagerAdapter2
        val f = a.fragments[currentPosition]
        if (f != null) {
            (f.binding.newsDetailView as NewsDetailView2).setInAppPopUpNotificationVM(f.inAppPopupViewModel)
            val detailView = f.binding.newsDetailView as NewsDetailView2
            val detail = detailView.newsDetail
            // The count is stopped only when the view has a loaded detail and a pop-up model.
            if (detail != null) {
                val popupVM = detailView.inAppPopUpNotificationVM
                if (popupVM != null) {
                    (popupVM as InAppPopUpNotificationViewModel).stopCountReadArticle()
                }
                Log.i("GetNewsDetail", "stopCountReadArticle newsDetails=" + detail.id + "," + detail.title)
            }
        }
        Log.i("GetNewsDetail", "activity onPause")
    }

    override fun onResume() {
        super.onResume()
        // Status bar is set white with dark icons each time the screen returns, then the read
        // count restarts for the current page.
        getWindow().setStatusBarColor(Color.WHITE)
        StatusBarUtils.setLightStatusBar(this, true)
        updatePopupOnCurrentPage()
        Log.i("GetNewsDetail", "activity onResume")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: NmgMessageEvent.refreshDetailData) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: NmgMessageEvent.ArticleScrolled) {
        val scrollProgress = msg.scrollProgress
        val contentWidth = msg.contentWidth
        val contentHeight = msg.contentHeight
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: NmgMessageEvent.CurrentArticleInDetailPage) {
        // Stores the article on show for getScreenPath.
        newsDetail = msg.newsDetail
    }

    companion object {
        /**
         * Value filterId takes when the filter_id extra is absent.
         */
        @JvmField
        val DEFAULT_ID = 0
        const val requestCode = 0
    }
}
