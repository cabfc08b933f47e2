/*
 * Captures a box scope and status model so the default loading view can be passed wherever a
 * parameterless composable is expected.
 */
package com.quatavia.mobile.design.widgets.uistate

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Default Loading content
 * @param boxScope BoxSCope
 * @param loadDataStatusModel LoadDataStatusModel
 */
class DefaultLoadingViewContent(
    private val boxScope: BoxScope,
    private val loadDataStatusModel: LoadDataStatusModel,
) : @Composable () -> Unit {
    /**
     * Forwards both stored values unchanged.
     */
    @Composable
    override fun invoke() = DefaultLoadingView(boxScope, loadDataStatusModel)
}
