package com.quatavia.mobile.design.widgets.uistate

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.quatavia.mobile.design.theme.AppTheme

/**
 *  Preview of the loading, error and no data states
 */
object DefaultLoadingStatusViewPreview :
    @Composable () -> Unit {
    /**
     * Wraps the three-state sample in AppTheme so the preview shows themed styling.
     */
    @Preview
    @Composable
    override fun invoke() =
        AppTheme(content = LoadDataStatusViewLambda4)
}
