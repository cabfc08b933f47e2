/*
 * Shows one news article in a fragment and sends the detail view's link callbacks on to other
 * screens. onCreateView binds the required child views by hand. initViews wires the clicks, adds a
 * loading row and starts the first detail load. initData observes the view model's live data and
 * the share, bookmark, reaction and voting flows, and each of these ends by refreshing the detail
 * view or its adapter. The fragment is registered on the event bus in initViews and unregistered
 * in onDestroy, where the timer started in onCreate is also cancelled.
 */
package com.tormevia.nmg.activity.newsdetail

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import cn.jzvd.Jzvd
import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerConfig
import com.tormevia.nmg.AutoCloseCountDownTimer
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.activity.openTagList
import com.tormevia.nmg.activity.openWebView
import com.tormevia.nmg.activity.daldatix.DaldatixEventDetailActivity
import com.tormevia.nmg.activity.daldatix.DaldatixKolProfileActivity
import com.tormevia.nmg.activity.daldatix.DaldatixProductDetailActivity
import com.tormevia.nmg.activity.daldatix.DaldatixReviewDetailActivity
import com.tormevia.nmg.activity.daldatix.DaldatixRewardDetailActivity
import com.tormevia.nmg.activity.daldatix.DaldatixTagProductListActivity
import com.tormevia.nmg.activity.webview.InAppWebViewActivity
import com.tormevia.nmg.fragment.BaseViewModelFragment
import com.tormevia.nmg.fragment.newsshare.NewsDetailShareViewModel
import com.tormevia.nmg.journey.map.core.MapCoreActivity
import com.tormevia.nmg.journey.map.voting.MapCampaignVotingViewModel
import com.tormevia.nmg.journey.map.voting.datatype.VotingSite
import com.tormevia.nmg.journey.tv.detail.TVDetailActivity
import com.tormevia.nmg.journey.tv.list.TVListActivity
import com.tormevia.nmg.model.ArticleType
import com.tormevia.nmg.model.DeepLink
import com.tormevia.nmg.model.NMGInAppLinkParams
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.model.airec.AIRecRecommendedItem
import com.tormevia.nmg.model.campaignVoting
import com.tormevia.nmg.model.tagsTrackerValue
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.utils.createBackBundle
import com.tormevia.nmg.utils.setClickListenerWithExtras
import com.tormevia.nmg.utils.LotameHelper
import com.tormevia.nmg.viewmodel.NewsDetailFragmentViewModel
import com.tormevia.nmg.viewmodel.inapppopupnotification.InAppPopupListener
import com.tormevia.nmg.widget.CustomButton
import com.tormevia.nmg.widget.NewsDetailView2
import com.tormevia.nmg.widget.VideoDetailView
import hk.gotrip.mobileapp.databinding.FragmentDetail2ContainerBinding
import hk.gotrip.mobileapp.databinding.TittleBarBinding
import hk.gotrip.mobileapp.R
import java.lang.ref.WeakReference
import java.net.URLDecoder
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.viewbinding.ViewBindings

/**
 * detailId is the article id. The first load and the retry button both wrap it in an
 * AIRecRecommendedItem.
 */
class NewsDetailFragment constructor(private val detailId: String = "",
                                     position: Int = 0,
                                     val inAppPopupViewModel: InAppPopupListener? = null): BaseViewModelFragment<NewsDetailFragmentViewModel>(null),
        NewsDetailCallback {

    /**
     * Read through getViewModel2() on every access instead of being stored.
     */
    val viewModel get() = getViewModel2()

    override fun getViewModelClass(): Class<NewsDetailFragmentViewModel> {
        return NewsDetailFragmentViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_detail2_container
    }

    /**
     * Read from the host activity's detail_backed_url extra in initViews. When it is set,
     * onCodeInput opens it and finishes the activity instead of clearing the loading rows.
     */
    private var backedUrl: String? = null

    /**
     * Assigned only in onCreateView, after every required child is found. Any method that touches
     * binding before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDetail2ContainerBinding

    /**
     * Scoped to the activity, so share, bookmark and reaction events emitted by other parts of the
     * same activity reach this fragment. The voting model below belongs to this fragment only.
     */
    private val newsShareViewModel: NewsDetailShareViewModel by activityViewModels()
    val votingViewModel: MapCampaignVotingViewModel by viewModels()

    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Kept in a field so onDestroy can cancel it.
        countDownTimer = AutoCloseCountDownTimer(this, 4).start()
    }

    override fun onBeforeLoad() {
    }

    override fun onAfterLoad() {
    }

    /**
     * The home (up) item finishes the whole host activity. The result of super is still returned,
     * so the base class also sees the item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            requireActivity().finish();
        }
        return super.onOptionsItemSelected(item)
    }

    private val tracker = LotameHelper.instance

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // super inflates getLayoutId(). The !! makes a null root fail at once instead of later.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        // id of the first required child view that could not be found
        var missingId = R.id.btn_retry
        // Each lookup either succeeds or leaves the block through return@run, with missingId
        // naming the id that failed. Only when every lookup succeeds does the code reach the
        // return inside the block.
        run {
            val btnRetry = ViewBindings.findChildViewById<CustomButton>(view, R.id.btn_retry) ?: return@run
            missingId = R.id.detail_title
            val statusBar = ViewBindings.findChildViewById<View>(view, R.id.detail_title) ?: return@run
            // detail_title is an included layout, so it gets its own TittleBarBinding.
            val detailTitle = TittleBarBinding.bind(statusBar)
            missingId = R.id.detail_view
            val detailView = ViewBindings.findChildViewById<VideoDetailView>(view, R.id.detail_view) ?: return@run

            missingId = R.id.iv_nowifi
            val imgNetError = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_nowifi) ?: return@run
            missingId = R.id.loading
            val loginProgress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loading) ?: return@run
            missingId = R.id.newsDetailView
            val detailViewV2 = ViewBindings.findChildViewById<NewsDetailView2>(view, R.id.newsDetailView) ?: return@run
            missingId = R.id.rlCollectTip
            val tvCollectTip = ViewBindings.findChildViewById<LinearLayout>(view, R.id.rlCollectTip) ?: return@run

            missingId = R.id.rl_content
            val detailContent = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_content) ?: return@run
            missingId = R.id.rl_no_net
            val layoutNoNet = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_no_net) ?: return@run
            missingId = R.id.tv_check_bookmark
            val tvCheckBookmark = ViewBindings.findChildViewById<TextView>(view, R.id.tv_check_bookmark) ?: return@run

            // The root must be a MotionLayout or this cast throws. detailView, imgNetError,
            // loginProgress and detailContent are only required to exist; they are not passed to
            // the binding.
            binding = FragmentDetail2ContainerBinding(view as MotionLayout,
                btnRetry,
                detailTitle,
                detailViewV2,
                tvCollectTip,
                layoutNoNet,
                tvCheckBookmark)
            return view
        }
        // Reached only after a failed lookup. getResourceName turns the numeric id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initData() {
        // Observers are registered after this call. LiveData delivers its latest value to each
        // observer once the fragment is active, so a value set by startLoad is not missed.
        viewModel.startLoad()

        // An error removes the loading rows so the spinner does not stay on screen.
        viewModel.errorLiveData.observe(this) {
            removeLoadingItems()
        }

        // Reaction and bookmark changes only redraw the current detail; nothing is reloaded.
        viewModel.reactionLiveData.observe(this) {
            binding.newsDetailView.notifyDetailChanged()
        }

        viewModel.bookmarkedLiveData.observe(this) {
            binding.newsDetailView.notifyDetailChanged()
        }

        // A null detail is ignored. A non-null one is given to the view, its voting selections are
        // pushed, and it is tracked.
        viewModel.detailLiveData.observe(this) { detail ->
            if (detail != null) {
                binding.newsDetailView.newsDetail = detail
                addCampaignVoting(detail)
                trackFacebookSalesFeed(detail)
            }
        }

        viewModel.shareLiveData.observe(this) {
        }

        // Every loading emission asks for a loading row. showLoadingIndicator returns early when a
        // row already exists, so repeated emissions do not stack rows.
        viewModel.loadingLiveData.observe(this) {
            showLoadingIndicator()
        }

        viewModel.messageLiveData.observe(this) {
        }

        // The activity is the owner here, so this observer stays registered until the activity is
        // destroyed, not the fragment.
        viewModel.commentLiveData.observe(requireActivity()) {
        }

        viewModel.nextArticleLiveData.observe(this) {
            removeLoadingItems()
        }

        // combine emits only after both sources have produced a value, and then on every change of
        // either. Each emission refreshes the whole adapter.
        viewModel.recommendedLiveData.asFlow().combine(viewModel.detailLiveData.asFlow()) { items, detail -> items to detail }.asLiveData().observe(this) {
            binding.newsDetailView.getDetailAdapter()?.notifyDataSetChanged()
        }

        // Coroutines in lifecycleScope are cancelled when the fragment's lifecycle is destroyed,
        // which ends these endless collects.
        lifecycleScope.launch {
            newsShareViewModel.events.collect {
                onShare(it)
            }
        }

        WeakReference(this)

        lifecycleScope.launch {
            newsShareViewModel.bookmarkEvents.collect {
                onBookmark(it)
            }
        }

        // Each reaction event is a pair of the article and the reaction string.
        lifecycleScope.launch {
            newsShareViewModel.reactionEvents.collect {
                onReaction(it.first, it.second)
            }
        }

        lifecycleScope.launch {
            // A change in voting status only redraws the detail.
            votingViewModel.votingStatusFlow.collect {
                binding.newsDetailView.notifyDetailChanged()
            }
        }
    }

    override fun initViews() {
        // Setting the listener to this routes the view's link taps to the open* overrides below.
        binding.newsDetailView._listener = this

        // The detail view follows the fragment's lifecycle. onDestroy removes it again.
        lifecycle.addObserver(binding.newsDetailView)

        binding.detailTitle.buttonAdjacentContainer.visibility = View.GONE
        binding.detailTitle.buttonNeighbor.visibility = View.GONE

        // Back finishes the activity and attaches the extras from createBackBundle().
        binding.detailTitle.backButton.setClickListenerWithExtras({
            requireActivity().finish()
        }, createBackBundle())

        binding.tvCheckBookmark.setClickListenerWithExtras({
            openTvTab()
        }, null)

        // This click passes no extras, as the click above; only the back click carries them.
        binding.btnRetry.setClickListenerWithExtras({
            // Retry reloads the same detailId. loadRecommendations also hides the no-network
            // layout and ensures a loading row.
            loadRecommendations(AIRecRecommendedItem(detailId))
        }, null)

        var detail_id = detailId.substringAfterLast("#")

        // Both values come from the host activity's intent, not from fragment arguments.
        this.backedUrl = requireActivity().intent.getStringExtra("detail_backed_url")
        val title = requireActivity().intent.getStringExtra("detail_title")
        // The title bar text changes only when the detail_title extra exists.
        if (title != null) title.let { binding.detailTitle.titleText.text = it }
        // loadRecommendations calls showLoadingIndicator again. That second call returns early
        // because the row added here already exists.
        showLoadingIndicator()
        loadRecommendations(AIRecRecommendedItem(detailId))

        // The guard avoids a second register call if initViews runs again on the same instance,
        // because EventBus rejects registering a subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    /**
     * Hides the no-network layout, ensures a loading row, then asks the view model to load the
     * detail for item.
     */
    fun loadRecommendations(item: AIRecRecommendedItem){
        binding.rlNoNet.visibility = View.GONE

        showLoadingIndicator()
        viewModel.loadDetail(item)
    }

    /**
     * Works only from detailCache. For an id that is not cached, function is never called;
     * otherwise it runs as a suspend block through viewModel.execute.
     */
    fun getNewsDetails(detailId: String, function: suspend (NewsDetail) -> Unit) {
        val detail = viewModel.detailCache[detailId]
        if (detail != null) {
            viewModel.execute { function(detail) }
        }
    }

    /**
     * Removes every loading row. Without an adapter it does nothing.
     */
    fun removeLoadingItems() {
        val articlesView = binding.newsDetailView
        val detailListAdapterNavigator = articlesView.getDetailAdapter()

        if (detailListAdapterNavigator != null) {
            // custom type 20 marks the loading indicator rows
            val loaders = detailListAdapterNavigator.data.filter { (it as NewsArticleVModel).customType == 20 }
            // The loading rows are collected first, so data is not changed while it is being
            // iterated. Each index is looked up again because every removal shifts the rows after
            // it: rows at 3 and 5 become 3 and then 4.
            loaders.forEach {
                val index = detailListAdapterNavigator.data.indexOf(it)
                if (index > -1) {
                    detailListAdapterNavigator.data.remove(it)
                    detailListAdapterNavigator.notifyItemRemoved(index)

                }
            }
        }
    }

    /**
     * Finishes the activities above main, then posts OpenTVTab. An exception from post is printed,
     * not rethrown.
     */
    override fun openTvTab() {
        NmgApplication.getInstance().finishActivitiesAboveMain()
        try {
            EventBus.getDefault().post(NmgMessageEvent.OpenTVTab())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Without campaignVoting nothing happens. Otherwise each key and value pair is passed as a
     * voting selection for VotingSite.Article.
     */
    fun addCampaignVoting(detail: NewsDetail) {
        val voteCodes = detail.campaignVoting ?: return
        voteCodes.entries.onEach { entry ->
            votingViewModel.setVotingSelection(VotingSite.Article, entry.key, entry.value)
        }
    }

    /**
     * Toggles by the id as a string. The callback ignores both of its arguments and only redraws.
     */
    fun onBookmark(detail: NewsDetail) {
        viewModel.toggleBookmark(detail.id.toString()) { _, _ ->
            binding.newsDetailView.notifyDetailChanged()
        }
    }

    /**
     * Tracks before sending. When the reply comes, the voting selections are applied again from
     * the same detail object.
     */
    fun onReaction(detail: NewsDetail, reaction: String) {
        trackFacebookSalesFeed(detail)
        viewModel.sendReaction(requireActivity(), detail.id.toString(), reaction) { _, _ ->
            addCampaignVoting(detail)
        }
    }

    /**
     * Tracks first, then shares, and redraws once the share completes.
     */
    fun onShare(detail: NewsDetail) {
        trackFacebookSalesFeed(detail)
        viewModel.share(requireActivity(), detail.id.toString()) {
            binding.newsDetailView.notifyDetailChanged()
        }
    }

    /**
     * Keeps at most one loading row: it returns early when any row of that type already exists.
     */
    fun showLoadingIndicator() {
        val articlesView = binding.newsDetailView
        val detailListAdapterNavigator = articlesView.getDetailAdapter()

        detailListAdapterNavigator?.data?.filter { (it as NewsArticleVModel).customType == 20 }?.let { filter ->
            if (filter.isNotEmpty())
                return
        }

        if (detailListAdapterNavigator != null) {

            val vModel = NewsArticleVModel.generateVModelLoadingIndicator()
            detailListAdapterNavigator.data.add(vModel)
            // Uses the size after the add, plus one for a header. With a header and three rows
            // after the add, addPos is 4.
            val addPos = 0 + detailListAdapterNavigator.data.size + (if (detailListAdapterNavigator.hasHeaderLayout()) 1 else 0)
            detailListAdapterNavigator.notifyItemInserted(addPos)

            // When the new row is the only one, the whole list is refreshed as well.
            if (detailListAdapterNavigator.data.size == 1) {
                detailListAdapterNavigator.notifyDataSetChanged()
            }
        }

        // Runs on every call that did not return early. It does nothing when there is no adapter.
        articlesView.getDetailAdapter()?.notifyDataSetChanged()
    }

    override fun getLink(): String {
        return "article"
    }

    /**
     * Built from the current detail, and an empty string while none has loaded. A missing
     * category, title or post_id becomes an empty string.
     */
    override fun getScreenPath(): String {
        Log.d("NewsDetailActivity2", "getPageViewURL NewsDetailFragment2 ${viewModel.detailLiveData.value}")
        return (viewModel.detailLiveData?.value)?.let { detail ->
            val category = detail.category?.firstOrNull()?.name ?: ""
            val title = detail.title ?: ""
            val postId = detail.post_id?.toString() ?: ""

            // the title is shortened so that the whole path stays within 100 characters
            String.format(
                "/%s/%s-%s",
                category,
                (title).take(100 - "/$category/-$postId".length),
                postId
            )
        } ?: ""
    }

    /**
     * id must parse as an Int. A non-numeric id throws NumberFormatException, which is caught and
     * printed, and nothing opens. config is added only when it is non-null.
     */
    override fun openVideoDetail(id: String, tagName: String?, config: VideoPlayerConfig?) {
        try {
            val videoId = Integer.parseInt(id)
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
     * The tag id is passed as a string extra.
     */
    override fun openTvList(tagId: Int, tagName: String) {
        try {
            val tagIdStr = tagId.toString()
            val activity = requireActivity()
            val intent = Intent(activity, TVListActivity::class.java)
            intent.putExtra("KEY_TAG_ID", tagIdStr)
            intent.putExtra("KEY_TAG_NAME", tagName)
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * requireActivity throws when the fragment is detached. In this method that exception is
     * caught along with any failure to start the activity.
     */
    override fun openMapCore(params: NMGInAppLinkParams) {
        try {
            val context = requireActivity()
            val intent = Intent(context, MapCoreActivity::class.java)
            intent.putExtra("MAP_CORE_APP_LINK_PARAMS", params)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Calls the top-level openTagList with "tag" as its last argument.
     */
    override fun openTagList(tagId: Int, tagName: String) {
        openTagList(requireActivity(), tagId, tagName, "tag")
    }

    /**
     * Unlike the try-wrapped methods above, requireContext here throws IllegalStateException to
     * the caller when the fragment is detached.
     */
    override fun openTagProducts(tagId: String) {
        requireContext().let { it.startActivity(Intent(it, DaldatixTagProductListActivity::class.java).putExtra("DATA_TAG", tagId)) }
    }

    /**
     * Posts the request on the event bus and finishes this activity. Whichever subscriber receives
     * the event handles it; the map, Daldatix, paid zone, magazine and consume methods below
     * follow the same pattern.
     */
    override fun openSearchPage(query: String) {
        EventBus.getDefault().post(NmgMessageEvent.OpenSearchPage(query))
        requireActivity().finish()
    }

    override fun openCategoryProducts(categoryId: String, categoryName: String) {
        requireContext().let { it.startActivity(Intent(it, DaldatixTagProductListActivity::class.java).putExtra("DATA_CATEGORY_ID", categoryId).putExtra("DATA_CATEGORY_NAME", categoryName)) }
    }

    override fun openMapPage(params: NMGInAppLinkParams) {
        EventBus.getDefault().post(
            NmgMessageEvent.OpenMapPage(params)
        )
        requireActivity().finish()
    }

    override fun openDaldatixPage() {
        EventBus.getDefault().post(
            NmgMessageEvent.OpenDaldaTixPage()
        )
        requireActivity().finish()
    }

    override fun openPaidZonePage() {
        EventBus.getDefault().post(
            NmgMessageEvent.OpenPaidZonePage()
        )
        requireActivity().finish()
    }

    override fun openMagazinePage() {
        EventBus.getDefault().post(
            NmgMessageEvent.OpenMagazinePage()
        )
        requireActivity().finish()
    }

    override fun openConsumePage() {
        EventBus.getDefault().post(
            NmgMessageEvent.OpenConsumePage()
        )
        requireActivity().finish()

    }

    override fun openKolProfile(userId: String) {
        requireContext().let { it.startActivity(Intent(it, DaldatixKolProfileActivity::class.java).putExtra("INTENT_DATA_USER_ID", userId)) }
    }

    /**
     * Review, product, event and reward screens all take their id under INTENT_DATA_SLUG.
     */
    override fun openReviewDetail(reviewId: String) {
        requireContext().let { it.startActivity(Intent(it, DaldatixReviewDetailActivity::class.java).putExtra("INTENT_DATA_SLUG", reviewId)) }
    }

    /**
     * Opens another news detail with eventId converted to a string.
     */
    override fun openDeepLink(eventId: Int, link: DeepLink) {
        requireActivity().let {
            NewsDetailActivity.openNewsDetail(it, eventId.toString())
        }
    }

    override fun openProductDetail(productId: String) {
        requireContext().let { it.startActivity(Intent(it, DaldatixProductDetailActivity::class.java).putExtra("INTENT_DATA_SLUG", productId)) }
    }

    override fun openEventDetail(eventId: String) {
        requireContext().let { it.startActivity(Intent(it, DaldatixEventDetailActivity::class.java).putExtra("INTENT_DATA_SLUG", eventId)) }
    }

    override fun openRewardDetail(rewardId: String) {
        requireContext().let { it.startActivity(Intent(it, DaldatixRewardDetailActivity::class.java).putExtra("INTENT_DATA_SLUG", rewardId)) }
    }

    override fun openWebPage(internalUrl: String) {
        requireContext().let { openWebView(it, internalUrl) }
    }

    override fun openInAppWebView(url: String) {
        try {
            val activity = requireActivity()
            activity.let {
                // The URL is decoded as UTF-8 before it is opened. A malformed escape such as
                // "%zz" makes URLDecoder throw IllegalArgumentException, which is caught and
                // printed.
                val decodedUrl = URLDecoder.decode(url, Charsets.UTF_8.name())
                InAppWebViewActivity.openInAppWebView(it, decodedUrl)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCodeInput(code: String) {
        // With a backed URL, it opens that URL and finishes the activity. Otherwise it only clears
        // the loading rows.
        if(backedUrl != null) {
            openWebView(requireActivity(), backedUrl!!)
            requireActivity().finish()
        } else removeLoadingItems()
    }

    fun trackFacebookSalesFeed(news: NewsDetail) {
        // Only the FacebookSalesFeed article type is tracked. A null title is sent as "nil" and a
        // null tag value as "".
        if (news.articleType() != ArticleType.FacebookSalesFeed) return
        val pageUrl = news.type
        val postId = news.post_id.toString()
        val tags = news.title ?: "nil"
        val category = news.tagsTrackerValue()

        tracker.trackPostEngagement(pageUrl, postId, tags, category ?: "")
    }

    /**
     * MAIN thread mode delivers the event on the main thread, which the view updates need. After a
     * login, the adapter is refreshed and the vote status is fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NmgMessageEvent.LoginSuccess) {
        binding.newsDetailView.getDetailAdapter()?.notifyDataSetChanged()
        votingViewModel.refreshVoteStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NmgMessageEvent.ArticleScrolled) {
        val scrollProgress = event.scrollProgress
        val width = event.contentWidth
        val height = event.contentHeight
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NmgMessageEvent.ShareAppCompleted) {
        val packageName = event.packageName

        // Raises the share count of the held detail object by one in place. Without a detail, only
        // the redraw happens.
        val detail = viewModel.detailLiveData.value
        if (detail != null) {
            detail.shares = detail.shares + 1
        }

        binding.newsDetailView.notifyDetailChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NmgMessageEvent.refreshDetailData) {
        // Reloads from the first recommended item. When there are no recommendations, nothing
        // happens.
        val recommendations = viewModel.recommendedLiveData.value
        recommendations?.firstOrNull()?.let {
            viewModel.loadDetail(it)
        }
    }

    /**
     * binding must already be initialized here. The timer is cancelled, the lifecycle observer
     * added in initViews is removed, and the fragment is unregistered from the event bus.
     */
    override fun onDestroy() {
        super.onDestroy()

        countDownTimer?.cancel()

        lifecycle.removeObserver(binding.newsDetailView)
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Releases every Jzvd player, so video playback stops whenever the fragment pauses.
        Jzvd.releaseAllVideos()
    }
}
