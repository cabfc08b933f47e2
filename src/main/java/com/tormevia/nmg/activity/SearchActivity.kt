package com.tormevia.nmg.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.utils.StatusBarUtils
import com.tormevia.nmg.viewmodel.LoadableViewModel
import hk.gotrip.mobileapp.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Screen for route "/search/<keyword>"; closes itself when a CloseActivityFromSearchPage event
 * arrives on the main thread.
 */
class SearchActivity : BaseViewModelActivity<LoadableViewModel>() {

    override fun shouldSetContentView(): Boolean = true

    // This method is called to retrieve the route path for this Activity
    override fun getScreenPath(): String {
        // Check if an intent extra with key "KEYWORD" exists
        val keywordExtra = if (intent.hasExtra("KEYWORD")) {
            // Extract the value of the "KEYWORD" extra from the intent
            intent.getStringExtra("KEYWORD").orEmpty()
        } else {
            // If the "KEYWORD" extra is not present, assign an empty string to keywordExtra
            ""
        }
        // Return the route path by formatting the keywordExtra string
        return String.format("/search/%s", keywordExtra)
    }

    override fun getLayoutId(): Int {
        // Return the layout resource ID for the SearchActivity
        return R.layout.activity_search
    }

    override fun setupViews() {
        // This method is called to load any data needed for the Activity
        // Currently, no data is being loaded, so this method is empty
    }

    override fun setupListeners() {
        // This method can be used to initialize the views in the layout
        // Currently, no views are being initialized, so this method is empty
    }

    // This method is called to retrieve the screen name for this Activity
    override fun getLink(): String {
        // Fixed screen name, independent of the keyword in the route path.
        return "search"
    }

    // This method is called to retrieve the ViewModel class used by this Activity
    override fun getViewModelClass(): Class<LoadableViewModel> {
        return LoadableViewModel::class.java
    }

    /**
     * This method handles the creation of the SearchActivity. It inflates the layout, sets up the root view,
     * and registers the activity with the EventBus to receive events.
     * @param savedInstanceState The saved instance state Bundle for the activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The superclass runs first, so any setup it does happens before this activity's own
        // layout is set.
        super.onCreate(savedInstanceState)

        // Inflate the layout for the activity
        if (shouldSetContentView()) {
            // Inflated with a null parent, so root layout params from the XML are not applied; the
            // cast to RelativeLayout fails at runtime if the layout's root changes type.
            val rootView = layoutInflater.inflate(R.layout.activity_search, null, false)
                ?: throw NullPointerException("rootView")
            setContentView(rootView as RelativeLayout)
        }

        // Register the activity with the EventBus to receive events
        EventBus.getDefault().register(this)
    }

    /**
     * This method is called when the activity is being destroyed.
     * It unregisters the activity from the EventBus to stop receiving events.
     */
    override fun onDestroy() {
        // Unregister the activity from the EventBus
        EventBus.getDefault().unregister(this)
        // Unregistering before super.onDestroy keeps events from reaching an activity already
        // being torn down.
        super.onDestroy()
    }


    /**
     * Handles the receipt of a [NmgMessageEvent.CloseActivityFromSearchPage] event.
     *
     * @param event The [NmgMessageEvent.CloseActivityFromSearchPage] event to be handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NmgMessageEvent.CloseActivityFromSearchPage) {
        // Finish the current activity in response to the CloseActivityFromSearchPage event.
        finish()
    }

    /**
     * Sets the status bar color to the primary color and passes whether that color
     * is white on to the status bar helper.
     */
    override fun onResume() {
        super.onResume()

        // Get the primary color from resources and set it as the color for the status bar
        val color = ContextCompat.getColor(this, R.color.colorPrimary)
        // Reapplied on every resume, so a colour changed by another screen sharing the window
        // state is restored on return.
        window.statusBarColor = color

        // Whether the primary color is white
        val isLightStatusBar = ContextCompat.getColor(this, R.color.colorPrimary) == Color.WHITE

        // Receives true only when the primary colour equals opaque white exactly; any near-white
        // or translucent white yields false.
        StatusBarUtils.setLightStatusBar(this, isLightStatusBar)
    }
}
