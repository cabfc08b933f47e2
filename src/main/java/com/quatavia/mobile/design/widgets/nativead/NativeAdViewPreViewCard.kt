/*
 * Design-time preview that stacks two NativeAdView cards, built from NativeAdItem and
 * NativeAdItem3Line, inside AppTheme.
 */
package com.quatavia.mobile.design.widgets.nativead

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quatavia.mobile.design.theme.AppTheme

@Preview
@Composable
fun NativeAdViewPreView_Card() {
    val item = NativeAdItem()
    val item3Line = NativeAdItem3Line()
    AppTheme {
        // The two ads are separated by a 10 dp vertical gap.
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Only data is passed, so NativeAdView's other parameters take their defaults.
            NativeAdView(
                data = item,
            )
            NativeAdView(
                data = item3Line,
            )
        }
    }
}
