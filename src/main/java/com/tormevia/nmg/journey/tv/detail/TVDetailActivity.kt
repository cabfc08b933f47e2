/*
 * Hosts the TV video detail screen. It reads the video id and an optional player config from the
 * launching intent, passes them to TVDetailViewModel, and adds TVDetailFragment on first creation.
 * Three coroutines send view model flows (UI events, progress state, share clicks) to
 * TVDetailEventCollector instances, each given a different integer. A landscape requested
 * orientation counts as full screen: Back leaves it through the view model, and configuration
 * changes hide or show the status bar.
 */
package com.tormevia.nmg.journey.tv.detail

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerConfig
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.fragment.newsshare.NewsDetailShareViewModel
import com.tormevia.nmg.utils.TrackingManager
import hk.gotrip.mobileapp.R
import kotlinx.coroutines.launch

class TVDetailActivity : AppCompatActivity() {

    private val viewModel: TVDetailViewModel by viewModels { TVDetailViewModel.provideFactory(this) }
    val shareViewModel: Lazy<NewsDetailShareViewModel> = viewModels()
    private var videoId: Int = -1


    /**
     * While landscape is requested, Back asks the view model to leave full screen instead of
     * finishing the activity. Any other requested orientation, including unspecified, gets the
     * default handling.
     */
    override fun onBackPressed() {
        val orientation = requestedOrientation
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            viewModel.onClickFullScreen(false)
        } else super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.i(
            TAG,
            "onConfigurationChanged newConfig.orientation=" + newConfig.orientation
        )
        // In landscape the status bar is hidden but can be shown briefly by a swipe. Any other
        // orientation shows it again. The swipe behaviour is set in both branches.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i(
                TAG,
                "onConfigurationChanged ORIENTATION_LANDSCAPE"
            )
            WindowCompat.getInsetsController(
                window,
                window.decorView
            )
                .setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
            WindowCompat.getInsetsController(
                window,
                window.decorView
            )
                .hide(WindowInsetsCompat.Type.statusBars())
        } else {
            Log.i(
                TAG,
                "onConfigurationChanged other"
            )
            WindowCompat.getInsetsController(
                window,
                window.decorView
            )
                .setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
            WindowCompat.getInsetsController(
                window,
                window.decorView
            )
                .show(WindowInsetsCompat.Type.statusBars())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tvdetail)

        // A missing extra gives 0, so the field's initial -1 is always overwritten before
        // setVideoId.
        this.videoId = intent.getIntExtra("KEY_VIDEO_ID", 0)
        if (intent.hasExtra("KEY_VIDEO_CONFIG")) {
            val videoPlayerConfig =
                intent.getSerializableExtra("KEY_VIDEO_CONFIG") as VideoPlayerConfig
            // The limit of 30 is set only when a config extra is present.
            viewModel.setMaxVideoDetailViewSec(30)
            viewModel.setVideoPlayerConfig(videoPlayerConfig)
        }
        viewModel.setVideoId(videoId)

        // Each collect suspends, so each flow gets its own launch in lifecycleScope. Collection is
        // cancelled when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.uiEvents.collect(TVDetailEventCollector(this@TVDetailActivity, 0))
        }
        lifecycleScope.launch {
            viewModel.progressState.collect(TVDetailEventCollector(this@TVDetailActivity, 1))
        }
        lifecycleScope.launch {
            viewModel.onClickedShare().collect(TVDetailEventCollector(this@TVDetailActivity, 2))
        }

        // On recreation the fragment manager restores TVDetailFragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit(allowStateLoss = true) {
                add(R.id.content, TVDetailFragment())
            }
        }

        // Report a pending retention record once, then clear it
        NmgApplication.getInstance().appPreferences().videoDetailRetentionCache?.let {
            TrackingManager.instance.logEvent(
                "video_detail_retention",
                bundleOf(*it.toMap().toList().toTypedArray()),
            )
            NmgApplication.getInstance().appPreferences().videoDetailRetentionCache = null
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the background, not only after creation.
        viewModel.trackScreenView()
    }

    companion object {
        private const val TAG = "TVDetailActivity"
    }
}
