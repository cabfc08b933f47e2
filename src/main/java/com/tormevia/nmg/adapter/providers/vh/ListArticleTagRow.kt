package com.tormevia.nmg.adapter.providers.vh

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.quatavia.mobile.design.widgets.articletagbutton.ArticleTagButtonViewContent
import com.tormevia.nmg.model.ContentArticleTagData

/** The article's tag row (the design's ArticleTagButtonView); a tap hands the tag to the holder's owner. */
fun ListArticleTagAVH.bindDataAndEvent(tags: List<ContentArticleTagData>) {
    // The tap gives an index into the tags list this lambda captured, so it always matches the
    // bound row.
    val content = ArticleTagButtonViewContent(tags, Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) { tagOwner.invoke(tags[it]) }
    // Each rebind replaces the previous composition.
    composeView.setContent { AppTheme { content() } }
}
