/*
 * Handles slider value changes by marking a drag as in progress, storing the latest value in state
 * and logging each value.
 */
package com.quatavia.mobile.design.widgets.videoplayer

import android.util.Log
import androidx.compose.runtime.MutableState

internal class VideoPlayerControlProgressViewOnValueChange(
    private val onValueChanging: MutableState<Boolean>,
    private val cachedProgressValue: MutableState<Float>
) : (Float) -> Unit {
    override fun invoke(itValue: Float) {
        // VideoPlayerControlProgressViewOnValueChangeFinished takes the same kinds of state and
        // reports the cached value when the drag ends.
        onValueChanging.value = true
        cachedProgressValue.value = itValue
        Log.i("progress", "onValueChange#itValue ${itValue}")
    }

}
