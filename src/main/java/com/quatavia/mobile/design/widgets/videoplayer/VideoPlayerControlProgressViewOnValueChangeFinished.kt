/*
 * Handles the end of a slider drag: it passes the last cached progress value to the outer
 * callback, clears the changing flag and logs the event.
 */
package com.quatavia.mobile.design.widgets.videoplayer

import android.util.Log
import androidx.compose.runtime.MutableState

internal class VideoPlayerControlProgressViewOnValueChangeFinished(
    private val onValueChangeFinished: ((Float) -> Unit),
    private val cachedProgressValue: MutableState<Float>,
    private val onValueChanging: MutableState<Boolean>
) : (() -> Unit){
    override fun invoke() {
        // The callback runs before the flag is cleared, so the flag still reads true while the
        // callback runs.
        onValueChangeFinished.invoke(cachedProgressValue.value)
        onValueChanging.value = false
        Log.i("progress", "onValueChangeFinished")
    }
}
