package com.quatavia.mobile.design.widgets.uistate

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/** Default loading content */
val LoadDataStatusViewLambda1: @Composable (BoxScope, LoadDataStatusModel) -> Unit =
    { boxScope, loadingStatusData ->
        DefaultLoadingView(boxScope, loadingStatusData)
    }
