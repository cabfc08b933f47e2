/*
 * Renders BottomSheetContents.previewContent inside AppTheme, with nothing else around it.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.Composable
import com.quatavia.mobile.design.theme.AppTheme

@Composable
private fun MapCampaignBottomSheetViewPreview() {
    AppTheme(content = BottomSheetContents.previewContent)
}
