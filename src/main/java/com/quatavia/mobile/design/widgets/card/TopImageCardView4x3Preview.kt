/*
 * Preview that supplies AppTheme around an empty content lambda.
 */
package com.quatavia.mobile.design.widgets.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import app.theme.AppTheme

@Preview
@Composable
fun TopImageCardView4x3_Preview() {
    AppTheme {
    }
}
