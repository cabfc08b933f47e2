/*
 * Design-time preview that stacks two NativeAdView entries in LIST mode, built from
 * NativeAdListItem and NativeAdListItem3Line, inside AppTheme.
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
fun NativeAdViewPreView_List() {
    val item = NativeAdListItem()
    val item3Line = NativeAdListItem3Line()
    AppTheme {
        // The two ads are separated by a 10 dp vertical gap.
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // LIST mode is set explicitly here rather than relying on NativeAdView's own default.
            NativeAdView(
                data = item,
                mode = NativeAdStyleMode.LIST,
            )
            NativeAdView(
                data = item3Line,
                mode = NativeAdStyleMode.LIST,
            )
        }
    }
}
