/*
 * Holds a sample composable that renders repeated English and Chinese text containing hashtags and
 * mentions, routing each click to hashtagsMentionsPrintItem.
 */
package com.quatavia.mobile.design.widgets.hashtagsmentionstextview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:function-naming")
internal val hashtagsMentionsSampleLambda: @Composable () -> Unit = {
    HashtagsMentionsTextView(
        text = @Suppress("ktlint:standard:max-line-length") """I am #hashtags or #hashtags# and @mentions in Jetpack Compose. I am #hashtags or #hashtags# and @mentions in Jetpack Compose. 這是在 Jetpack Compose 中的一個 #標籤 和 @提及 的超鏈接。 這是在 Jetpack Compose 中的一個 #標籤 和 @提及 的超鏈接。""",
        modifier = androidx.compose.foundation.layout.b_2.s(Modifier, 16.dp),
        onClick = hashtagsMentionsPrintItem,
    )
}
