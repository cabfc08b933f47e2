/*
 * Moves the offset to nextOffsetY through setCategoryOffset, truncating toward zero so that 120.9
 * becomes 120; the coroutine scope passed in is unused.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class PreScrollSetOffset(
    private val nextOffsetY: Float,
    private val offsetY: MutableState<Int>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        setCategoryOffset(offsetY, nextOffsetY.toInt())
    }
}
