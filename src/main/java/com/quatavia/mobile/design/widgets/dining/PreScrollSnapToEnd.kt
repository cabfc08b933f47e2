/*
 * Coroutine body that hands endOffsetY and offsetY to setCategoryOffset in a single suspend call
 * and ignores the scope it runs in.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class PreScrollSnapToEnd(
    private val endOffsetY: Int,
    private val offsetY: MutableState<Int>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        setCategoryOffset(offsetY, endOffsetY)
    }
}
