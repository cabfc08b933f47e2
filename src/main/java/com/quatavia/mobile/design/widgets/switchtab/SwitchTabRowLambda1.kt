package com.quatavia.mobile.design.widgets.switchtab

import androidx.compose.runtime.Composable

/** Empty composable content */
val SwitchTabRowLambda1 =
    @Composable {
    }
