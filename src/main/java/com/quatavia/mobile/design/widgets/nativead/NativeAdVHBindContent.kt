package com.quatavia.mobile.design.widgets.nativead

import androidx.compose.runtime.Composable

/**
 * Holds both values but never reads them; invoking always throws NullPointerException.
 */
class NativeAdVHBindContent(
    private val outer: b_2,
    private val nativeAdData: a_2
) {
    @Composable
    operator fun invoke() {
        // Rendering is unsupported here and always fails.
        throw NullPointerException()
    }
}
