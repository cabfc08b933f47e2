/*
 * A home-page card view that inflates the digital cover layout, asks its own view model for cover
 * data on construction and again on each refresh event, and forwards host lifecycle states to that
 * model. bindData wires the view to its host: it adds this view as a lifecycle observer, adds a
 * layout listener when the parent is a RecyclerView with a LinearLayoutManager, and starts a set
 * of collectors that feed view-model flows back into view updates and tracking logs. All
 * collectors from one bind share a single Job, so a rebind or onDestroy cancels them together.
 */
package com.tormevia.nmg.widget.homepage.digitalcover

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tormevia.nmg.fragment.HomeTabFragment2
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.viewmodel.digitalcover.DigitalCoverViewModel

import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.LayoutDigitalCoverBinding

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DigitalCoverView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs),
    DefaultLifecycleObserver {

    lateinit var binding: LayoutDigitalCoverBinding
    /**
     * Built directly by each view instance, so every cover owns its model and the scope its
     * collectors run in.
     */
    val viewModel = DigitalCoverViewModel()
    lateinit var mediaType: AdTypes
    /**
     * Parent of every collector started by the latest bindData; it is replaced on each rebind and
     * cleared in onDestroy.
     */
    private var bindJob: Job? = null

    init {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Inflated without attaching so the root can be added explicitly and then bound to the
        // generated binding.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_digital_cover, this, false)

        addView(view)
        binding = LayoutDigitalCoverBinding.bind(view)


        // The matching unregister sits in onDestroy, which only runs once bindData has added this
        // view to a non-null owner's lifecycle.
        EventBus.getDefault().register(this)

        // Collecting with no action keeps the click flow active for as long as the scope lives.
        viewModel.viewModelScope.launch {
            viewModel.observeDidClick().collect()
        }
        viewModel.getDigitalCover()
    }

    fun bindData(
        parent: ViewGroup,
        layoutMode: String,
        lifecycleOwner: HomeTabFragment2?,
        enableStateChange: (Boolean) -> Unit
    ) {
        // Converts 8 dp to pixels for the card's corner radius.
        val convertDpToPixel = AppUtils.dpToPx(8f)
        binding.digitalCoverCard.radius = convertDpToPixel

        // 添加 LifecycleObserver
        lifecycleOwner?.lifecycle?.addObserver(this)

        // Only a RecyclerView parent with a LinearLayoutManager gets the layout listener; any
        // other parent skips it.
        val recyclerView = parent as? RecyclerView
        recyclerView?.let {
            val rect = Rect()
            val layoutManager = it.layoutManager as? LinearLayoutManager
            if (layoutManager != null) {
                val onGlobalLayoutListener = ClusterItemWrapper(layoutManager, this, rect)
                viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
            }
        }



        // No-op callback passed on to handleDidClickState.
        val onResourceReady: () -> Unit = {}
        val onClick: () -> Unit = { viewModel.onDigitalCoverClick() }
        viewModel.updateLayoutMode(layoutMode)

        // Cancels the previous bind's collectors so a rebind does not leave duplicate collectors
        // on the same flows.
        bindJob?.cancel()
        // Child of the scope's Job: cancelling the scope stops it, but cancelling it leaves the
        // scope and the init collector running.
        val job = Job(viewModel.viewModelScope.coroutineContext[Job])
        bindJob = job

        viewModel.viewModelScope.launch(viewModel.dispatchers.remoteConfig + job) {
            viewModel.viewAppearFlow.collect { isVisibleFromActivity ->
                viewModel.handleViewAppearFlow(this@DigitalCoverView, isVisibleFromActivity)
            }
        }

        viewModel.viewModelScope.launch(viewModel.dispatchers.remoteConfig + job) {
            viewModel.viewAppearState.collect { state ->
                viewModel.handleViewStateChange(this@DigitalCoverView, state, enableStateChange)
            }
        }

        viewModel.viewModelScope.launch(viewModel.dispatchers.remoteConfig + job) {
            // collectLatest drops an unfinished block when a newer pair arrives; empty data logs
            // nothing, and trackers go to clientTracker only when non-null.
            viewModel.observeTrackingAppear().collectLatest { (data, impressionTrackers) ->
                if (!data.isEmpty()) {
                    TrackingManager.instance
                        .logEvent("impression", data)
                    impressionTrackers?.let {
                        viewModel.clientTracker.onTrackingStart(it)
                    }
                }
            }
        }

        viewModel.viewModelScope.launch(viewModel.dispatchers.remoteConfig + job) {
            // Click tracking follows the same empty-data rule as impressions, then hands the click
            // trackers to onTrackingStop.
            viewModel.observeTrackingClick().collectLatest { (data, clickTrackers) ->
                if (!data.isEmpty()) {
                    TrackingManager.instance
                        .logEvent("click", data)
                    viewModel.onTrackingStop(clickTrackers)
                }
            }
        }

        viewModel.viewModelScope.launch(viewModel.dispatchers.remoteConfig + job) {
            // Logs video view data only when it is non-empty.
            viewModel.viewDuration.collectLatest { data ->
                if (!data.isEmpty()) {
                    TrackingManager.instance
                        .logEvent("video_view", data)
                }
            }
        }
        viewModel.viewModelScope.launch(viewModel.dispatchers.remoteConfig + job) {
            // Passes the host and both callbacks so the model can act on each click layout.
            viewModel.didClickState.collect { clickLayout ->
                viewModel.handleDidClickState(
                    this@DigitalCoverView,
                    clickLayout,
                    lifecycleOwner,
                    onResourceReady,
                    onClick
                )
            }
        }
    }

    /**
     * MAIN mode delivers the event on the main thread before refetching.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshDigitalCover(event: NmgMessageEvent.RefreshDigitalCover) {
        viewModel.getDigitalCover()
    }

    /**
     * Create and start both forward the owner's current state; resume, pause and stop do nothing.
     */
    override fun onCreate(owner: LifecycleOwner) {
        val currentState = owner.lifecycle.currentState
        viewModel.updateLifeCycleState(currentState)
    }

    override fun onStart(owner: LifecycleOwner) {
        val state = owner.lifecycle.currentState
        viewModel.updateLifeCycleState(state)
    }

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    /**
     * Stops event delivery and every collector from the last bind.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        EventBus.getDefault().unregister(this)
        bindJob?.cancel()
        bindJob = null
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
