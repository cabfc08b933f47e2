/*
 * Previews the shared advertising sample lambda inside AppTheme, so preview and sample show
 * identical content.
 */
package com.tormevia.nmg.journey.tv.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.quatavia.mobile.design.theme.AppTheme
import com.quatavia.mobile.design.theme.ThemeConfig

@Preview
@Composable
private fun TVDetailAdvertisingViewPreview() {
    AppTheme(ThemeConfig(0)) {
        TVDetailAdvertisingViewSampleLambda.invoke()
    }
}
