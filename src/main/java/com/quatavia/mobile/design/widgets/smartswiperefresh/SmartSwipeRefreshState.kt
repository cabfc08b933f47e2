package com.quatavia.mobile.design.widgets.smartswiperefresh

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of a pull-to-refresh: the pull in dp, the pixel deltas the nested scroll sends to [fix],
 * and the flags the screens set while they refresh or load.
 */
class SmartSwipeRefreshState {
    val offsetAnimatable: Animatable<Dp, AnimationVector1D> = Animatable(0.dp, Dp.VectorConverter)

    /**
     * The pull in dp as a bare float; zero at rest, as the animatable starts at 0.dp.
     */
    val scrollPosition: Float
        get() = offsetAnimatable.value.value

    /**
     * Starts at zero; as a StateFlow it does not re-emit the same delta twice in a row.
     */
    val fix = MutableStateFlow(0F)

    /** Set while a refresh runs: the spinner replaces the arrow. */
    var isFinished by mutableStateOf(false)

    var canSwipe by mutableStateOf(false)

    /** A locked state does not start a refresh on release. */
    var isLocked by mutableStateOf(false)

    var isLoading by mutableStateOf(false)

    var isLoadingMore by mutableStateOf(false)

    fun setRefreshing(refreshing: Boolean) {
        isFinished = refreshing
    }

    fun setSwipeEnabled(enabled: Boolean) {
        // Inverted: disabling the swipe locks it, so a release starts no refresh.
        isLocked = !enabled
    }
}
