/*
 * Binds one status model and four per-state renderers into a parameterless composable, so the
 * status switch can be passed where plain content is expected.
 */
package com.quatavia.mobile.design.widgets.uistate

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Loading status content
 * @param loadDataStatusModel LoadDataStatusModel
 * @param successView Composable
 * @param loadingView Composable
 * @param errorView Composable
 * @param emptyView Composable
 */
class LoadDataStatusViewContent(
    private val loadDataStatusModel: LoadDataStatusModel,
    private val successView: @Composable (BoxScope, LoadDataStatusModel) -> Unit,
    private val loadingView: @Composable (BoxScope, LoadDataStatusModel) -> Unit,
    private val errorView: @Composable (BoxScope, LoadDataStatusModel) -> Unit,
    private val emptyView: @Composable (BoxScope, LoadDataStatusModel) -> Unit,
) : @Composable () -> Unit {
    /**
     * The model and renderers are fixed at construction, so showing a new status needs a new
     * instance.
     */
    @Composable
    override fun invoke() {
        // Named arguments keep each renderer bound to its own state slot.
        LoadDataStatusView(
            loadDataStatusModel = loadDataStatusModel,
            successView = successView,
            loadingView = loadingView,
            errorView = errorView,
            emptyView = emptyView,
        )
    }
}
