package com.quatavia.mobile.design.widgets.hashtagsmentionstextview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.quatavia.mobile.design.theme.DesignTheme

// Runs HashtagsMentionsTextView again with the same arguments.
@Composable
internal fun hashtagsMentionsTextViewCall(
    text: String,
    modifier: Modifier,
    theme: DesignTheme,
    onClick: (String) -> Unit,
): @Composable () -> Unit = {
    HashtagsMentionsTextView(
        text = text,
        modifier = modifier,
        theme = theme,
        onClick = onClick,
    )
}
