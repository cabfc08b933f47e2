/*
 * Shows one video's detail screen. It takes the video from a list passed in the intent, or fetches
 * it by id, then records a page view, refreshes a shared playlist cache, and fills VideoDetailView
 * and the toolbar's bookmark icon. onCreate inflates the binding and calls setupViews, which works
 * out detailId before it calls loadVideoDetail, so both must happen in that order. Bookmark
 * toggles post EventBus events that this activity also subscribes to, which keeps the icon in step
 * with other screens. The VideoController overrides pass playlist paging and refresh on to the
 * view model.
 */
package com.tormevia.nmg.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.NewsListAdapter
import com.tormevia.nmg.AutoCloseCountDownTimer
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.model.VideoData
import com.tormevia.nmg.net.NetworkConfig
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.ElapsedTimer
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.utils.buildVideoPath
import com.tormevia.nmg.utils.createBackBundle
import com.tormevia.nmg.utils.setClickListenerWithExtras
import com.tormevia.nmg.viewmodel.VideoDetailListViewModel
import com.tormevia.nmg.widget.VideoDetailView
import datasource.VideoController
import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.ActivityVideosDetailBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Detail screen for a single video; it also serves as the list data source for its
 * VideoDetailView.
 */
class VideosDetailActivity : BaseViewModelActivity<VideoDetailListViewModel>(), VideoController {
    lateinit var binding: ActivityVideosDetailBinding
    /**
     * loadVideoDetail sets this to false, and onReady and onErrorCode set it to true; it is passed
     * to showVideo as NoNet.
     */
    var loaded = false

    /**
     * When non-null, shouldRetainState returns true and onErrorCode opens this URL externally
     * instead of showing the video.
     */
    var backedUrl : String? = null

    // AutoClose countdown timer
    private var countDownTimer: CountDownTimer? = null

    override fun getViewModelClass() = VideoDetailListViewModel::class.java
    override fun getLayoutId() = R.layout.activity_videos_detail
    override fun shouldSetContentView(): Boolean = true

    // Repository
    private val apiService = RepositoryImp()


    /**
     * Element 0 is the video on screen. Many methods read videos[0] without checking, so they rely
     * on a finished load having filled the list.
     */
    var videos = arrayListOf<VideoData>()
    /**
     * Set in setupViews from the intent before the first load; used only when the intent carries
     * no video list.
     */
    var detailId = ""


    /**
     * Loads the video inside the view model's request scope, then updates the analytics, playlist
     * cache, toolbar and player view in that order.
     */
    fun loadVideoDetail() {
        loaded = false

        viewModel.launchRequest loadVideoDetail@{
            // Read again on each call, so a reload caused by refreshDetailData shows the same
            // passed-in list again.
            val videoData = intent.getParcelableArrayListExtra<VideoData>("video_data")

            // A non-empty "video_data" list replaces videos wholesale. Otherwise the fetched item
            // replaces the list, so videos[0] is always the fetched video.
            if (videoData != null && videoData.isNotEmpty()) {
                videos = videoData
            } else {
                // The progress bar is shown only on the network path; it is hidden further down
                // once the video is ready.
                binding.progressBar.visibility = View.VISIBLE
                val response = apiService.getVideoById(detailId)

                response.error?.let { error ->
                    if (error.code == "00505003") {
                        Toast.makeText(this@VideosDetailActivity, error.message, Toast.LENGTH_LONG)
                            .show()
                        launch {
                            delay(500)
                            finish()
                        }
                        return@loadVideoDetail
                    }
                }

                // Any other error still falls through, and the response itself becomes the only
                // element of videos.
                videos = arrayListOf(response)
            }

            // Analytics
            getCurrentVideo()?.let { video ->
                val categoryName = video.category?.firstOrNull()?.name ?: ""
                // The title is cut so that the whole path stays within 100 characters. For
                // example, category "news" and id 42 make "/news/-42" (9 characters), so at most
                // 91 title characters are kept, giving 6 + 91 + 3 = 100.
                TrackingManager.instance.trackPageView(
                    String.format(
                        "/%s/%s-%s",
                        categoryName,
                        video.title.take(100 - "/$categoryName/-${video.id}".length),
                        video.id.toString()
                    ),
                    "article"
                )
            }

            // With show_more_list set, the playlist of the current video opens straight away.
            val isShowMore = intent.getBooleanExtra("show_more_list", false)
            if (isShowMore) {
                binding.videoDetailView.showPlayList(
                    videos[0].playlist_id, videos[0].playlist_name
                )
            }

            //更新视频列表列表
            val currentTime = Calendar.getInstance().time.time
            // The shared playlist cache is fetched again when more than 15 minutes have passed
            // since the last fetch, or when it is empty. A null playlist is stored as an empty
            // list, so the next load fetches again.
            val timeDiff = currentTime - ElapsedTimer.startTimeMillis
            val sixHoursInMillis = TimeUnit.MINUTES.toMillis(15)
            if (timeDiff > sixHoursInMillis || ElapsedTimer.cachedItems.isEmpty()) {
                ElapsedTimer.cachedItems = apiService.getPlayList().playlist ?: emptyList()
                ElapsedTimer.startTimeMillis = System.currentTimeMillis()
            }

            binding.progressBar.visibility = View.GONE
            binding.videoDetailView.visibility = View.VISIBLE
            // These toolbar buttons stay hidden from setupViews until a video is available here.
            binding.toolbar.buttonAdjacentContainer.visibility = View.VISIBLE
            binding.toolbar.buttonNeighbor.visibility = View.VISIBLE
            binding.toolbar.titleText.text = videos[0].playlist_name

            // The icon reflects the bookmark state the loaded video carries: a tinted selected
            // drawable, or the plain one with no tint.
            if (videos[0].isBookmarked()) {
                binding.toolbar.bookmarkIcon.setColorFilter(
                    ContextCompat.getColor(
                        this@VideosDetailActivity,
                        R.color.colorPrimary
                    )
                )
                binding.toolbar.bookmarkIcon.setImageResource(R.drawable.bookmark_selected)
            } else {
                binding.toolbar.bookmarkIcon.setImageResource(R.drawable.bookmark)
                binding.toolbar.bookmarkIcon.clearColorFilter()
            }
            // Passes the current loaded flag, which this method reset to false unless onReady or
            // onErrorCode has set it since.
            binding.videoDetailView.showVideo(
                video = videos[0],
                NoNet = this@VideosDetailActivity.loaded
            )

            showReadReminder(videos[0].id.toString(), "video")
        }
    }

    fun onPlaceholder() = Unit
    fun onEmptyData() = Unit
    override fun setupListeners() = Unit
    /**
     * Reload and reset forward list paging and refreshing to the view model.
     */
    override fun reload() {
        viewModel.loadMore()
    }

    override fun shouldRetainState(): Boolean {
        if (backedUrl != null) {
           return  true
        } else{
            return false
        }

    }

    override fun reset() {
        viewModel.refresh()
    }

    /**
     * The view model switches tab only when position differs from the last loaded page;
     * shouldReload reports the same test.
     */
    override fun loadPlaylist(position: Int) {
        if (viewModel.lastLoadedPage != position) {
            viewModel.selectTab(position)
        }
    }

    override fun shouldReload(position: Int): Boolean {
        return viewModel.lastLoadedPage != position
    }

    /**
     * Observes the view model's list for this activity's lifecycle and pushes updates into the
     * given adapter and refresh layout.
     */
    override fun bind(
        adapter: NewsListAdapter,
        layout: SwipeRefreshLayout
    ) = viewModel.list.observe(this, VideoListObserver(adapter, this, layout, 0))


    /**
     * Builds the same length-capped path as the page view in loadVideoDetail; returns "" when no
     * video is loaded.
     */
    fun getPagePath(): String {
        val detailTile = (getCurrentVideo()?.run {
            val categoryName = category?.firstOrNull()?.name ?: ""
            String.format(
                "/%s/%s-%s",
                categoryName,
                this.title.take(100 - "/$categoryName/-$id".length),
                id
            )
        }) ?: ""

        return detailTile

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (shouldSetContentView()) {
            binding = ActivityVideosDetailBinding.inflate(layoutInflater)
            binding.root.let {
                setContentView(it)
                setupViews()
            }
        }

        // The timer is kept so that onDestroy can cancel it.
        countDownTimer = AutoCloseCountDownTimer(this, 1).start()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        // Matches the registration in setupViews.
        EventBus.getDefault().unregister(this)
        binding.videoDetailView.javaClass
    }

    override fun setupViews() {
        // The data source is set before loading, so the view can call back into this activity.
        binding.videoDetailView.listViewDataSource = this@VideosDetailActivity


        // Hidden until loadVideoDetail has a video whose playlist it can open.
        binding.toolbar.buttonAdjacentContainer.visibility = View.GONE
        // Initialize click handlers
        binding.toolbar.backButton.setClickListenerWithExtras(
            { finish() },
            createBackBundle()
        )

        binding.actionText.setClickListenerWithExtras(
            { finish() },
            createBackBundle()
        )
        binding.actionButton.setClickListenerWithExtras({ loadVideoDetail() }, null)

        // An integer detail_id other than -1 wins: detail_id 42 gives "42". Otherwise
        // detail_share_id is used, or "" when it is absent.
        val detailId1 = intent.getIntExtra("detail_id", -1)
        var detailId2 = intent.getStringExtra("detail_share_id") ?: ""

        if (detailId1.toString() != "-1") {
            detailId2 = detailId1.toString()
        } else {
            intent.getBooleanExtra("detail_from_push", false)
        }

        backedUrl = intent.getStringExtra("detail_backed_url") ?: null

        detailId = detailId2
        loadVideoDetail()

        // Registration happens after the load starts; the subscribers below keep the bookmark icon
        // and the video in sync.
        EventBus.getDefault().register(this)

        // Reads videos[0], which is safe only because the button is shown after a load succeeds.
        binding.toolbar.buttonAdjacentContainer.setClickListenerWithExtras(
            {
                binding.videoDetailView.showPlayList(
                    videos[0].playlist_id, videos[0].playlist_name
                )
            },
            null
        )
        binding.toolbar.buttonNeighbor.setClickListenerWithExtras(
            { lifecycleScope.launch { updateBookmark() } },
            null
        )
    }

    /**
     * With a backed URL, the error sends the user to that URL and closes this screen. Otherwise it
     * marks loading done and shows videos[0] again.
     */
    override fun onErrorCode(code: String) {
        if(backedUrl != null){
            openExternalUrl(this,backedUrl!!)
            finish()
            return
        }

        loaded = true

        binding.progressBar.visibility = View.GONE

        val item = videos[0]

        binding.videoDetailView.showVideo(
            video = item,
            NoNet = loaded
        )
    }

    /**
     * Marks loading done and shows the current video again with NoNet set to true.
     */
    override fun onReady() {
        loaded = true

        binding.progressBar.visibility = View.GONE

        val item = videos[0]
        binding.videoDetailView.showVideo(
            video = item,
            NoNet = loaded
        )

    }

    /**
     * Toggles the bookmark on the server based on the current local state. The local state, icon,
     * tip and events change only when the server reports success.
     */
    private suspend fun updateBookmark() {
        val item = videos[0]
        // The access token is sent as the device id; the `!!` throws if no token is stored.
        val deviceId = NmgApplication.getInstance().appPreferences().accessToken!!
        val appVersion = NetworkConfig.appVersion
        if (!item.isBookmarked()) {
            val result =
                apiService.postBookMark(deviceId, appVersion, item.id.toString(), "video")
            if (result.status) {
                item.bookmark()
                binding.toolbar.bookmarkIcon.setColorFilter(
                    ContextCompat.getColor(
                        this@VideosDetailActivity,
                        R.color.colorPrimary
                    )
                )
                binding.toolbar.bookmarkIcon.setImageResource(R.drawable.bookmark_selected)

                // A short confirmation that hides itself after 2000 ms.
                binding.bookmarkTip.visibility = View.VISIBLE
                binding.bookmarkTip.postDelayed({
                    binding.bookmarkTip.visibility = View.GONE
                }, 2000)

                // This activity receives the event too; its AddCollect handler applies the same
                // icon again.
                EventBus.getDefault()
                    .post(NmgMessageEvent.AddCollect(item.id, "video"))

                // Tracking happens only when the video has both an id and a title.
                if (item.id != null && item.title != null) {
                    TrackingManager.instance.trackBookmarkAdd(
                        buildVideoPath(item),
                        getPagePath()
                    )
                }
            }
            //取消收藏
        } else {
            val result = apiService.delBookMark(deviceId, appVersion, item.id.toString(), "video")
            if (result.status) {
                item.unBookmark()
                binding.toolbar.bookmarkIcon.setImageResource(R.drawable.bookmark)
                binding.toolbar.bookmarkIcon.clearColorFilter()

                EventBus.getDefault()
                    .post(NmgMessageEvent.RemoveCollect(item.id, "video"))

                if (item.id != null && item.title != null) {
                    TrackingManager.instance.trackBookmarkRemove(
                        buildVideoPath(item),
                        getPagePath()
                    )
                }
            }
        }
        // Posted after either branch, whether or not the server call succeeded.
        EventBus.getDefault().post(NmgMessageEvent.RefreshCollectPage())
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun getLink(): String = "article"

    /**
     * Null-safe access, used by the analytics and page-path code where the list may still be
     * empty.
     */
    fun getCurrentVideo(): VideoData? = videos.getOrNull(0)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NmgMessageEvent.refreshDetailData) {
        loaded = false
        loadVideoDetail()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NmgMessageEvent.ArticleScrolled) {
        event?.let {
            val dxProgress = it.scrollProgress
            val contentWidth = it.contentWidth
            val contentHeight = it.contentHeight
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NmgMessageEvent.AddCollect) {
        // Ignores other content types and events for videos other than the one on screen.
        if (event.type != "video") return
        event?.let {
            if (videos.isNotEmpty() && event.detailId == videos[0]!!.id) {
                binding.toolbar.bookmarkIcon.setColorFilter(
                    ContextCompat.getColor(
                        this@VideosDetailActivity,
                        R.color.colorPrimary
                    )
                )
                binding.toolbar.bookmarkIcon.setImageResource(R.drawable.bookmark_selected)
            }
        }
    }

    companion object {
        const val requestCode = 0

        // Hides the loading footer under the video's playlist.
        fun hideFooter(activity: VideosDetailActivity) {
            // Turns off the footer and redraws the playlist adapter; needs the activity's binding
            // to be inflated.
            activity.binding.videoDetailView.playListAdapter.hasFooter = false
            activity.binding.videoDetailView.playListAdapter.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NmgMessageEvent.LoginSuccess) {
        // Re-renders the current video after login, when there is one, keeping the current loaded
        // flag.
        if(videos.size > 0){
            binding.videoDetailView.showVideo(video = videos[0], NoNet = loaded)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NmgMessageEvent.RemoveCollect) {
        // Clears the selected icon only when the removed bookmark is the video on screen.
        if (event.type != "video") return
        event?.let {
            if (videos.isNotEmpty() && event.detailId == videos[0]!!.id) {
                binding.toolbar.bookmarkIcon.setImageResource(R.drawable.bookmark)
                binding.toolbar.bookmarkIcon.clearColorFilter()
            }
        }
    }
}

/** Hides the video detail footer on the UI thread. */
class HideFooterRunnable(val activity: VideosDetailActivity) : Runnable {
    /**
     * Uses the activity's binding through hideFooter, so it must run after onCreate.
     */
    override fun run() {
        VideosDetailActivity.hideFooter(activity)
    }
}
