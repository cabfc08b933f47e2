/*
 * Runs a video detail screen. showVideo fills the player, title, relative upload time, the related
 * list and an optional sticky banner ad for one video, and skips all of this when the same id is
 * shown again. A floating play list overlay gets its items from a VideoController, which is bound
 * to the play list adapter and refresh layout when it is assigned and is asked for more items at
 * the list end. dispatchTouchEvent tracks drag direction and allows the host's pull-to-refresh
 * only when no upward drag, detail load or height animation is active; it can also animate the
 * player back to targetHeight. The scroll listener is removed while showVideo runs or the
 * animation plays, and added back afterwards; EventBus registration follows window attachment.
 */
package com.tormevia.nmg.widget

import app.adapter.NewsListAdapter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import hk.gotrip.mobileapp.R.styleable
import com.tormevia.nmg.model.AdData
import com.tormevia.nmg.model.CommentInfo
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.model.VideoData
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AdRequestHelper
import com.tormevia.nmg.utils.AdTargetingUtils
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.utils.buildVideoPath
import com.tormevia.nmg.utils.setClickListenerWithExtras
import com.tormevia.nmg.utils.DateUtils
import com.tormevia.nmg.utils.ElapsedTimer
import com.tormevia.nmg.utils.InterstitialAdManager
import com.tormevia.nmg.viewmodel.BaseViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.databinding.VideoDetailBinding
import datasource.VideoController
import hk.gotrip.mobileapp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoDetailView : FrameLayout, ViewTreeObserver.OnScrollChangedListener {

    /**
     * Inflated in the constructor with this view as parent, so every other member can use it once
     * construction ends.
     */
    lateinit var binding: VideoDetailBinding
    /**
     * Assigning a controller binds it at once to playListAdapter and the floating refresh layout;
     * assigning null only clears the field.
     */
    var listViewDataSource: VideoController? = null
        set(value) {
            field = value
            value?.bind(playListAdapter, binding.floatRefresh)
        }
    /**
     * When attrs are given, the constructor reads these from XML; otherwise they stay false unless
     * the host sets them.
     */
    var commentsEnabled = false
    var checkNetwork = false
    var adsEnabled = false
    var analyticsEnabled = false
    var memberExclusive = false
    // Set by the host: a video click finishes a full-screen host first, and hideCurrentVideo
    // leaves the video being watched out of the play lists.
    var isFullScreen = false
    var hideCurrentVideo = false
    private val logTag = "AOLVideo"
    /**
     * The shown video's id as text, empty until the first showVideo; showVideo compares against it
     * to skip a repeat, and comment loading and sending use it as the post id.
     */
    var currentDetailId = ""
    var currentDetailTitle = ""
    var universal_url: String? = ""
    lateinit var adapter: NewsListAdapter
    lateinit var playListAdapter : NewsListAdapter
    private lateinit var commentAdapter: NewsListAdapter
    /**
     * -1 until a video is shown; the play list title click and the floating refresh load the play
     * list by this id.
     */
    var currentVideoId = -1
    /**
     * Player height in pixels set by showVideo; -1 means no video yet, and that blocks the
     * drag-to-restore animation.
     */
    private var targetHeight = -1f
    /**
     * Height-to-width ratio of the shown video; the height animation divides by it to get the
     * width.
     */
    private var aspectRatio = 1.0

    /**
     * Set once in the constructor from the default display; showVideo uses its own local width
     * from displayMetrics instead.
     */
    var screenWidth = 0
    /**
     * Part of the refresh gate in updateRefreshEnabled; showVideo and both animation callbacks set
     * it back to false.
     */
    private var isLoadingDetail = false
    var swipeRefresh: SwipeRefreshLayout? = null
    var shareLink: String? = null
    private val preferences: AppPreferences? by lazy { AppPreferences(context) }
    /**
     * Non-null only while the player height animation runs, and updateRefreshEnabled blocks
     * refresh during that time.
     */
    private var heightAnimator: ValueAnimator? = null
    /**
     * lastTouchY and isScrollingUp are reset on ACTION_DOWN and updated on each move that passes
     * the 3 dp threshold.
     */
    private var lastTouchY = 0f
    private var isScrollingUp = false
    private val playItems: ArrayList<Any> = ArrayList()
    val apiService: RepositoryImp = RepositoryImp()
    /**
     * loadComments fills postComments with all comments, newest id first, copies up to three into
     * displayCommnets, and leaves commnetOffset at the index of the next comment not shown.
     */
    var postComments: MutableList<CommentInfo> = mutableListOf()
    var displayCommnets: MutableList<CommentInfo> = mutableListOf()
    var commnetOffset = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Passing this as root attaches the inflated layout as children of this FrameLayout.
        binding = VideoDetailBinding.inflate(LayoutInflater.from(context), this)
        if (attrs != null) {
            // Attributes are read by index, and the TypedArray is recycled after the last read.
            val a = context.obtainStyledAttributes(attrs, styleable.VideoDetailView)
            commentsEnabled = a.getBoolean(5, false)
            checkNetwork = a.getBoolean(4, false)
            a.getBoolean(3, false)
            adsEnabled = a.getBoolean(2, false)
            analyticsEnabled = a.getBoolean(1, false)
            a.getBoolean(0, true)
            memberExclusive = a.getBoolean(6, false)
            a.recycle()
        }

        // The cast requires a FragmentActivity context; any other context throws
        // ClassCastException here.
        ViewModelProvider(context as FragmentActivity).get(BaseViewModel::class)
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        @Suppress("DEPRECATION")
        screenWidth = wm.defaultDisplay.width

        binding.rlInputComment.visibility = View.GONE

        // The related list sits inside slView, so nested scrolling is off and the outer scroll
        // view does all the scrolling.
        binding.playerListRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.playerListRecyclerView.setHasFixedSize(true)
        binding.playerListRecyclerView.isNestedScrollingEnabled = false
        binding.playerListRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        val adapter = NewsListAdapter()
        adapter.layoutResId = R.layout.layout_video_detail_play_list_item
        adapter.hasFooter = false
        adapter.itemBinder = VideoItemBinder(this, 0)
        this@VideoDetailView.adapter = adapter
        binding.playerListRecyclerView.adapter = this@VideoDetailView.adapter

        binding.floatRecyclerView.layoutManager = LinearLayoutManager(context)
        playListAdapter = NewsListAdapter()
        playListAdapter.setItems(kotlin.collections.emptyList())
        playListAdapter.layoutResId = R.layout.item_play_list
        playListAdapter.hasFooter = true
        playListAdapter.itemBinder = VideoItemBinder(this, 1)
        playListAdapter.itemClickListener = VideoItemClickHandler(this, 0)
        listViewDataSource?.bind(playListAdapter, binding.floatRefresh)
        binding.floatRecyclerView.adapter = playListAdapter
        // Index -1 adds the decoration after any that already exist.
        binding.floatRecyclerView.addItemDecoration(SpacingItemDecoration(this, 1), -1)
        binding.floatRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The last visible adapter position, written by onScrolled.
            var state = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Acts only once scrolling stops. For example, with 20 items a last visible
                // position of 19 gives 19 + 1 == 20, so the controller is asked to reload.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val adapter = recyclerView.adapter
                    // This is the same end-of-list test as the other lists, but there is no
                    // in-flight guard here.
                    if (adapter != null && state + 1 == adapter.itemCount) {
                        listViewDataSource?.reload()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                state = layoutManager.findLastVisibleItemPosition()
            }
        })
        // Hiding the overlay also resumes touch tracking and scroll handling, because both check
        // that llFloat is not visible.
        binding.ivFloatPlayListClose.setClickListenerWithExtras({
            binding.llFloat.visibility = View.GONE
        }, null)
        // Clears the list first so old items don't stay beside the new load, then loads by
        // currentVideoId.
        binding.floatRefresh.setOnRefreshListener {
            playListAdapter.setItems(kotlin.collections.emptyList())
            listViewDataSource?.loadPlaylist(currentVideoId)
        }

        binding.tvPlayerListName.setClickListenerWithExtras({
            // Uses currentVideoId as the play list id and the label's current text as the overlay
            // title.
            showPlayList(currentVideoId, binding.tvPlayerListName.text.toString())
        }, null)

        binding.vdvHeader.setClickListenerWithExtras({
            // 點擊 header 回到頂部
            binding.slView.smoothScrollTo(0, 0)
        }, null)

        // Only hides the no-network panel and shows the loading indicator.
        binding.vdvBtnRetry.setClickListenerWithExtras({
            binding.vdvRlNoNet.visibility = View.GONE
            binding.progressLoading.visibility = View.VISIBLE
        }, null)

        // commentsEnabled here holds only the XML value, so a value the host sets later does not
        // reach this check.
        if (!commentsEnabled) { binding.progressLoading.visibility = View.GONE }
    }

    /**
     * A null swipeRefresh makes this do nothing; otherwise refresh is on only when the last drag
     * was not upward, no detail load is flagged and heightAnimator is null.
     */
    fun updateRefreshEnabled() {
        swipeRefresh?.isEnabled = !isScrollingUp && !isLoadingDetail && heightAnimator == null
    }

    /**
     * Always resets the controller and shows the overlay. Only when shouldReload says so does it
     * clear the list, show the spinner, load and set the title, so reopening the same list keeps
     * its items and title.
     */
    fun showPlayList(playlistId: Int, title: String?) {
        listViewDataSource?.reset()
        binding.llFloat.visibility = View.VISIBLE
        if (listViewDataSource?.shouldReload(playlistId) == true) {
            playListAdapter.setItems(kotlin.collections.emptyList())
            binding.floatRefresh.isRefreshing = true
            listViewDataSource?.loadPlaylist(playlistId)
            binding.tvFloatPlayListName.text = title
        } else {
            binding.floatRefresh.isRefreshing = false
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration pairs with attach and detach, so the bus reaches this view only while it is
        // in a window and drops it on detach.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the send icon can be shown directly after a login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NmgMessageEvent.LoginSuccess) {
        binding.ivSend.visibility = View.VISIBLE
    }

    /**
     * With checkNetwork on, either NoNet or a missing or unavailable active network shows the
     * no-network panel and returns before any state changes. The method also returns when the id
     * matches currentDetailId, so the same video keeps its layout and ad.
     */
    fun showVideo(video: VideoData, NoNet: Boolean) {
        if (memberExclusive) {
            video.member_exclusive
        }
        binding.progressLoading.visibility = View.GONE
        if (checkNetwork) {
            if (NoNet) {
                binding.vdvRlNoNet.visibility = View.VISIBLE
                return
            }
            val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = cm.activeNetworkInfo
            if (netInfo == null || !netInfo.isAvailable) {
                binding.vdvRlNoNet.visibility = View.VISIBLE
                return
            } else {
                binding.vdvRlNoNet.visibility = View.GONE
            }
        }
        if (currentDetailId == video.id.toString()) {
            return
        }

        playItems.clear()
        currentVideoId = video.id
        currentDetailId = video.id.toString()
        currentDetailTitle = video.title ?: ""
        video.video_code
        universal_url = video.universal_url
        shareLink = buildVideoPath(video)
        // The related list takes whatever ElapsedTimer.cachedItems holds at this moment.
        adapter.setItems(ElapsedTimer.cachedItems)
        if (analyticsEnabled) {
            FirebaseCrashlytics.getInstance().setCustomKey("Article Detail ID", currentDetailId)
        }

        // This runs before isLoadingDetail is cleared on the next line, so the gate still sees the
        // previous flag value.
        updateRefreshEnabled()
        isLoadingDetail = false
        // Scroll callbacks pause here while the player is resized, and the postDelayed call below
        // adds the listener again 300 ms later.
        binding.slView.viewTreeObserver.removeOnScrollChangedListener(this)
        binding.layoutVideoMemberExclusive.root.visibility = View.GONE
        binding.videoPlayerView.visibility = View.VISIBLE
        binding.videoPlayerView.clearAnimation()

        // 影片高度等比放大螢幕寬度
        val screenWidth = resources.displayMetrics.widthPixels
        // For example, a width of 1080 px and a ratio of 0.5625 give 607.5, which is truncated to
        // 607 px.
        val videoHeight = (screenWidth * video.aspectRatio()).toInt()

        // 直接設置影片高度
        val layoutParams = binding.videoPlayerView.layoutParams
        layoutParams.height = videoHeight
        binding.videoPlayerView.layoutParams = layoutParams

        // 初始化動畫狀態
        aspectRatio = video.aspectRatio()

        // Kept as a float for the animator; a downward drag on content that can't scroll animates
        // back to this value.
        targetHeight = videoHeight * 1f
        if (video.video_code != null) {
            Log.d(logTag, "article [${video.id}] - ${video.title}, video ID: ${video.video_code}")
        }

        binding.tvDetailTitle.text = video.title
        binding.tvWatchInfo.text = with(DateUtils) { video.upload_date.toRelativeTime() }

        binding.tvPlayerListName.text = video.playlist_name
        binding.aboveSwipe.visibility = View.GONE
        binding.rlSwipe.visibility = View.GONE
        postDelayed({ attachScrollListener(this) }, 300L)
        if (adsEnabled) {
            // Once a video holds an ad view, showing it again reuses that view instead of
            // requesting a new ad.
            if (video.publisherAdView == null) {
                val storedAdData = preferences?.adArticleDataJson
                // Without stored ad JSON, no ad view is created or requested.
                if (!storedAdData.isNullOrEmpty()) {
                    val type = object : TypeToken<AdData>() {}.type
                    // The stored JSON gives the banner width and height; Gson throws if the JSON
                    // is malformed.
                    val adData: AdData = Gson().fromJson(storedAdData, type)
                    video.publisherAdView = AdManagerAdView(context)
                    video.publisherAdView?.let { adView ->
                        adView.setAdSizes(AdSize(adData.width, adData.height))
                        adView.adUnitId = context.getString(R.string.ad_unit_id_article_sticky)
                        binding.vdvRlAdView.removeAllViews()
                        binding.vdvRlAdView.addView(adView)
                    }
                    val ad = InterstitialAdManager.instance
                    val builder = AdTargetingUtils.createAdRequestBuilder()
                    // Targets the request by the id of the video's first category.
                    builder.addCustomTargeting("category", video.category?.firstOrNull()?.id.toString())
                    val adRequest = builder.build()
                    val imAdUnitId = resources.getString(R.string.prebid_adunit_article_sticky)
                    // The ad loads only after the bid request calls back.
                    AdRequestHelper.loadBannerAd(adRequest, imAdUnitId, adData.width, adData.height) {
                        video.publisherAdView?.loadAd(adRequest)
                    }
                }
            } else {
                // A view that still has a parent can't be added to another, so it is detached from
                // its previous container first.
                val parent = video.publisherAdView?.parent
                if (parent is ViewGroup) {
                    parent.removeView(video.publisherAdView)
                }
                binding.vdvRlAdView.removeAllViews()
                binding.vdvRlAdView.addView(video.publisherAdView)
            }
        }
    }

    /**
     * Passes every event on to the normal dispatch and only watches drags while the floating play
     * list is hidden.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (binding.llFloat.visibility != View.VISIBLE) {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    lastTouchY = ev.y
                    isScrollingUp = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val deltaY = Math.abs(ev.y - lastTouchY)
                    // lastTouchY isn't updated here, so small moves add up from the last accepted
                    // point until they pass 3 dp.
                    if (deltaY < AppUtils.dpToPx(3f)) {
                        return super.dispatchTouchEvent(ev)
                    }
                    isScrollingUp = ev.y < lastTouchY
                    // A downward drag with slView at or within 2 dp of the top checks the refresh
                    // gate again.
                    if (!isScrollingUp && binding.slView.scrollY <= AppUtils.dpToPx(2f)) {
                        updateRefreshEnabled()
                    }

                    // A downward drag on content that cannot scroll, with a target taller than
                    // defaultHeight, animates the player back to targetHeight.
                    if (!isScrollingUp && getScrollRange() == 0 && targetHeight != -1f && targetHeight > ImageSizeConstants.defaultHeight &&
                        binding.videoPlayerView.height != targetHeight.toInt() && !isScrollingUp) {
                        // Refresh and scroll callbacks stay off during the animation, and both
                        // listener callbacks below turn them back on.
                        swipeRefresh?.isEnabled = false
                        binding.slView.viewTreeObserver.removeOnScrollChangedListener(this)
                        // For example, it runs from the current 400 px to a targetHeight of 607 px
                        // over 200 ms.
                        heightAnimator = ValueAnimator.ofFloat(binding.videoPlayerView.height.toFloat(), targetHeight)
                        heightAnimator!!.setTarget(binding.videoPlayerView)
                        heightAnimator!!.duration = 200
                        heightAnimator!!.addUpdateListener { valueAnimator ->
                            val holder = binding.videoPlayerView
                            val p = holder.layoutParams
                            if (p != null) {
                                val height = valueAnimator.animatedValue as Float
                                val intHeight = height.toInt()
                                p.height = intHeight
                                // Width is height divided by aspectRatio; the float result is
                                // truncated to int.
                                p.width = (intHeight / aspectRatio).toInt()
                                // Setting the params again asks for a new layout each frame; a
                                // height of 607 with ratio 0.5625 gives a width of 1079.
                                holder.layoutParams = p
                            }
                        }
                        heightAnimator!!.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // heightAnimator is cleared before updateRefreshEnabled so the
                                // gate can allow refresh again; a cancel takes the same path.
                                heightAnimator = null
                                attachScrollListener(this@VideoDetailView)
                                updateRefreshEnabled()
                                isLoadingDetail = false
                            }

                            override fun onAnimationCancel(animation: Animator) {
                                heightAnimator = null
                                attachScrollListener(this@VideoDetailView)
                                updateRefreshEnabled()
                                isLoadingDetail = false
                            }
                        })
                        heightAnimator!!.start()
                    }

                    // Only moves past the threshold move the reference point.
                    lastTouchY = ev.y
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Gives slView's scrollable distance: the first child's height plus its vertical margins,
     * minus slView's inner height, never below 0. For example, a 1500 px child in a 1600 px view
     * with no padding gives 0.
     */
    private fun getScrollRange(): Int {
        var scrollRange = 0
        if (binding.slView.childCount > 0) {
            val child = binding.slView.getChildAt(0)
            val params = child.layoutParams as FrameLayout.LayoutParams
            val height: Int = (child.height + params.topMargin + params.bottomMargin
                    - (binding.slView.height - binding.slView.paddingTop - binding.slView.paddingBottom))
            scrollRange = Math.max(0, height)
        }
        return scrollRange
    }

    /**
     * The coroutine runs on Dispatchers.Main, so view updates after the fetch happen on the main
     * thread. A null or empty result hides the comment block; otherwise the count shows the total
     * number of comments.
     */
    internal fun loadComments(){
        CoroutineScope(Dispatchers.Main).launch {
            commnetOffset = 0
            val postCommentResponse = apiService.getComments(currentDetailId)
            if (postCommentResponse.data.isNullOrEmpty()) {
                binding.rlPostComment.visibility = View.GONE
                return@launch
            }
            binding.rlPostComment.visibility = View.VISIBLE
            binding.tvPostCommentCount.text = "留言（${postCommentResponse.data?.size}）"

            postComments.clear()
            displayCommnets.clear()
            postCommentResponse.data?.let {
                postComments.addAll(
                    it.sortedByDescending { comment -> comment.id }
                )
            }
            // Takes at most three. With 5 comments it adds indexes 0 to 2 and leaves commnetOffset
            // at 3; with 2 comments it adds both and stops at 2.
            for (i in 1..3) {
                if ((postComments.size) > commnetOffset) {
                    displayCommnets.add(postComments[commnetOffset])
                    commnetOffset++
                }
            }
            // "Look more" stays visible only while some comments remain unshown.
            binding.tvLookMore.visibility = if (postComments.size == displayCommnets.size) View.GONE else View.VISIBLE

            commentAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Adds top offsets up the parent chain until it reaches a direct child of slView, giving the
     * view's y inside the scroll content. For example, top 40 inside a container at top 900 gives
     * 940. The view must be inside slView, or the cast fails.
     */
    fun getViewTopInScroll(view: View): Int {
        if (view.parent == binding.slView) {
            return view.top
        } else {
            return view.top + getViewTopInScroll(view.parent as View)
        }
    }

    companion object {
        /**
         * Adds the given view as a scroll-changed listener on slView's current ViewTreeObserver.
         */
        fun attachScrollListener(detailView: VideoDetailView) {
            detailView.binding.slView.viewTreeObserver.addOnScrollChangedListener(detailView)
        }

        /**
         * Uses the system density and rounds by adding 0.5 before truncating; 3 dp at density 2.75
         * is 8.25, then 8.75, which becomes 8.
         */
        fun dpToPx(dp: Float) = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Does nothing while the floating play list is shown.
     */
    override fun onScrollChanged() {
        if (binding.llFloat.visibility == View.VISIBLE) return

        binding.slView.scrollY
    }

    /**
     * sendComment calls this with false after each post attempt ends.
     */
    fun setSendingComments(sending: Boolean) {}

    fun setScrollToBottom(scrollToBottom: Boolean) {}

    fun setLoaded(loaded: Boolean) {}
}
