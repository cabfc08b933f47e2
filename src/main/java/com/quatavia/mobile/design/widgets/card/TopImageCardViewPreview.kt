/*
 * Preview whose AppTheme wrapper is given an empty content block.
 */
package com.quatavia.mobile.design.widgets.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import app.theme.AppTheme

@Preview
@Composable
fun TopImageCardView_Preview() {
    AppTheme {
    }
}
