/*
 * Shows the video home screen as a Compose view bound to a view model shared with the host
 * activity. Once the view exists, five flows from that view model are collected while the view
 * lifecycle is at least STARTED: three go to TVMainEventCollector instances and two to logging
 * collectors. Tab loading then starts, and the first refresh happens either at view creation or
 * when the visibility hint turns true, whichever finds the fragment ready.
 */
package com.tormevia.nmg.journey.tv.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.theme.AppTheme
import com.quatavia.mobile.design.R
import com.tormevia.nmg.journey.widget.LoadDataStatus
import com.tormevia.nmg.journey.widget.LoadDataStatusModel
import com.tormevia.nmg.utils.ShareableItem
import kotlinx.coroutines.launch

/**
 * 视频首页 Fragment
 */
class TVMainFragment : Fragment(), ShareableItem {
    /**
     * Scoped to the host activity, so this instance is shared with other fragments of that
     * activity and outlives recreation of this fragment.
     */
    private val viewModelDelegate: TVMainViewModel by activityViewModels()
    val viewModel get() = viewModelDelegate
    override fun getScreenPath(): String = "/video"
    override fun getLink(): String = "tv"
    /**
     * Records the latest visibility hint so onViewCreated can refresh if the fragment became
     * visible before its view existed.
     */
    var userVisible: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // repeatOnLifecycle cancels this collection below STARTED and restarts it on return, so
        // nothing is collected while the view is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.shouldLoadMore.collect(TVMainLogCollector.shouldLoadMoreLogger)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The second argument differs per collector: 0 here, 1 for eventStream, 2 for
                // tabs.
                viewModel.reelClicks.collect(TVMainEventCollector(this@TVMainFragment, 0))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.reelClickEvents.collect(TVMainLogCollector.reelClickLogger)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventStream.collect(TVMainEventCollector(this@TVMainFragment, 1))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.tabs
                    .collect(TVMainEventCollector(this@TVMainFragment, 2))
            }
        }

        // Marks loading before getTabs is called, so the UI starts in the loading state.
        viewModel.loadStatus.value = LoadDataStatusModel(loadDataStatus = LoadDataStatus.LOADING)
        viewModel.getTabs()
        if (userVisible)
            viewModel.pullToRefresh(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The theme must be applied before the ComposeView is built from this context.
        requireContext().setTheme(R.style.GOTRIP)
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view lifecycle rather than the fragment's.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    TVMainView(viewModel)
                }
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        // activityViewModels needs an attached activity, so the refresh waits until the fragment
        // is added.
        if (isAdded && isVisibleToUser)
            viewModel.pullToRefresh(0)
    }
}
