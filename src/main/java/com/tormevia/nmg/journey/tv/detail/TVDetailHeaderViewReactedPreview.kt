/*
 * Previews the header view in its reacted state. The sample content matches the normal preview
 * except for ReactionStatus(true), so the two previews differ only in how the reaction is shown.
 */
package com.tormevia.nmg.journey.tv.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import model.HeaderDataItem
import model.ReactionStatus

@Preview
@Composable
private fun TVDetailHeaderViewReactedPreview() {
    TVDetailHeaderView(
        HeaderDataItem(
            1,
            "2024香港龍年運程預測 侯天同：港股香港樓市經濟可絕地反擊 ｜鐵板神算獻兩招急救香港 政府咁做就可轉運？｜九龍城、啟德運勢好 填海有損社會和諧",
            "author",
            "2023-12-17 04:00:00",
            "2023年港股、港樓均陷入低潮，不少大行專家均看淡來年的香港經濟。曾任上市公司投資及風水顧問的侯天同又認為香港龍年股樓經濟運程如何呢？",
            ReactionStatus(true)
        ),
        { _, _ -> },
        {}
    )
}
