/*
 * Hosts the Compose map screen and connects the map and voting view models' event streams to
 * collector objects, each built with this activity and a distinct integer tag. Deep-link requests
 * and map events are collected through launchCoroutine, and the other four streams through
 * lifecycleScope. An in-app link passed in the intent is sent to the map view model once these
 * collectors have been launched. The activity is registered with EventBus from onCreate to
 * onDestroy. Vote status is refreshed on login messages and on every resume, and onResume also
 * styles the system bars for the night-mode setting.
 */
package com.tormevia.nmg.journey.map.core

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.tormevia.nmg.journey.map.voting.MapCampaignVotingViewModel
import com.tormevia.nmg.model.NMGInAppLinkParams
import com.tormevia.nmg.model.NmgMessageEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MapCoreActivity : AppCompatActivity() {
    /**
     * Built with its constructor, not through a ViewModelProvider, so every new activity instance,
     * including one recreated after a configuration change, starts with a fresh map view model.
     */
    val mapViewModel = MapCoreViewModel()
    /**
     * Created only on API 35 and later; on older versions it stays null, so the safe call in
     * onResume does nothing.
     */
    internal var backgroundLayout: RelativeLayout? = null
    /**
     * Held by the activity's ViewModelStore, so unlike mapViewModel it survives configuration
     * changes.
     */
    internal val votingViewModel by viewModels<MapCampaignVotingViewModel>()

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        mapViewModel.launchCoroutine {
            // All deep-link requests go to the single shared MapCoreDeepLinkEmitter instance
            // rather than to a per-activity collector.
            mapViewModel.deepLinkRequests.collect(MapCoreDeepLinkEmitter.instance)
        }
        mapViewModel.launchCoroutine {
            mapViewModel.mapEvents.collect(MapEventCollector(this@MapCoreActivity, 5))
        }
        setContent {
            MapCoreScreen()
        }
        // Must stay paired with unregister in onDestroy, or EventBus keeps a reference to the
        // destroyed activity.
        EventBus.getDefault().register(this)
        lifecycleScope.launch {
            // Tags 1 to 4 here and 5 above are each used once, so every collector instance can be
            // told apart.
            mapViewModel.navigationEvents.collect(MapEventCollector(this@MapCoreActivity, 1))
        }
        lifecycleScope.launch {
            mapViewModel.uiEvents.collect(MapEventCollector(this@MapCoreActivity, 2))
        }
        lifecycleScope.launch {
            votingViewModel.eventFlow.collect(MapEventCollector(this@MapCoreActivity, 3))
        }
        lifecycleScope.launch {
            votingViewModel.actionFlow.collect(MapEventCollector(this@MapCoreActivity, 4))
        }
        // If the extra is missing, nothing is launched; onDeepLink suspends, so it runs in a
        // coroutine.
        intent.getParcelableExtra<NMGInAppLinkParams>("MAP_CORE_APP_LINK_PARAMS")?.let { params ->
            lifecycleScope.launch { mapViewModel.onDeepLink(params) }
        }

        // Android 15 draws apps edge to edge by default, so window insets are passed to
        // MapWindowInsetsListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            backgroundLayout = RelativeLayout(this)
            val contentView = findViewById<View>(android.R.id.content)
            ViewCompat.setOnApplyWindowInsetsListener(
                contentView,
                MapWindowInsetsListener(this),
            )
        }
    }

    /**
     * True while the system is in night mode.
     */
    fun isDarkTheme(): Boolean =
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The MAIN thread mode delivers the event on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NmgMessageEvent.LoginSuccess) {
        votingViewModel.refreshVoteStatus()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so status changed elsewhere shows up when the user comes back.
        votingViewModel.refreshVoteStatus()
        // For Android 15 devices
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            backgroundLayout?.setBackgroundColor(Color.WHITE)
            WindowCompat.getInsetsController(
                window,
                window.decorView,
            ).apply {
                // Navigation bar icons are set to light-bar style whatever the theme, while status
                // bar icon style follows night mode.
                isAppearanceLightNavigationBars = true
                isAppearanceLightStatusBars = !(this@MapCoreActivity.isDarkTheme())
            }
        } else {
            // Before Android 15, the status bar is painted white directly instead.
            window.statusBarColor = Color.WHITE
            WindowCompat.getInsetsController(
                window,
                window.decorView,
            ).apply {
                isAppearanceLightStatusBars = !(this@MapCoreActivity.isDarkTheme())
            }
        }
        // Set on both paths: black in night mode, white otherwise.
        window.navigationBarColor =
            if (isDarkTheme()) {
                Color.BLACK
            } else {
                Color.WHITE
            }
    }
}
