package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.Composable
import app.theme.AppTheme

@Composable
private fun MapCampaignBottomSheetViewPreview() {
    // Shows the preview content inside AppTheme.
    AppTheme(content = BottomSheetContents.previewContent)
}
