package com.quatavia.mobile.design.widgets.articletagbutton

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LocalColorsHolder.LocalColors as LocalAppColors

/** A tag the view shows by its title. */
interface ArticleTag {
    val title: String
}

/**
 * The article's tags in a wrapping row, a bar between each two (ArticleTagButtonViewFlowRowContent);
 * a tap reports the tag's index in tagList.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ArticleTagButtonView(tagList: List<ArticleTag>, modifier: Modifier = Modifier, onClick: (Int) -> Unit = ArticleTagButtonViewLog) {
    // onClick gets an index into tagList, so the caller must look the tag up in the same list it
    // passed.
    val content = ArticleTagButtonViewFlowRowContent(tagList, onClick)
    FlowRow(modifier) { with(content) { invoke() } }
}

/** One tag's title (BorderItemContent) in a thin border of the tag colour. */
@Composable
fun BorderItem(text: String, onClick: () -> Unit = BorderItemLog) {
    val content = BorderItemContent(text)
    // Border and clickable are both on the row, so the whole bordered box takes the tap, not just
    // the text.
    Row(
        Modifier.border(1.dp, LocalAppColors.current.tagTextColor, RoundedCornerShape(4.dp))
            .clickable(onClick = BorderItemOnClick(onClick))
    ) { with(content) { invoke() } }
}
