package com.quatavia.mobile.design.widgets.uistate

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/** Default empty content */
val LoadDataStatusViewLambda3: @Composable (BoxScope, LoadDataStatusModel) -> Unit =
    { boxScope, loadingStatusData ->
        DefaultEmptyView(boxScope, loadingStatusData)
    }
