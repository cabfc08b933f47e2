package com.quatavia.mobile.design.widgets.uistate

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/** Default error content */
val LoadDataStatusViewLambda2: @Composable (BoxScope, LoadDataStatusModel) -> Unit =
    { boxScope, loadingStatusData ->
        DefaultErrorView(boxScope, loadingStatusData)
    }
