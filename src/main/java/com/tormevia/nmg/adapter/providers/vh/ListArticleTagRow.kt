package com.tormevia.nmg.adapter.providers.vh

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.tormevia.nmg.model.ContentArticleTagData

/** The article's tag row: one chip per tag, in a row that scrolls sideways; a tap hands the tag to the holder's owner. */
fun ListArticleTagAVH.bindDataAndEvent(tags: List<ContentArticleTagData>) {
    composeView.setContent {
        Row(
            Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            for (tag in tags) {
                Text(
                    "#" + tag.title,
                    Modifier.clickable { tagOwner.invoke(tag) }
                        .border(1.dp, Color.Gray, RoundedCornerShape(12.dp))
                        .padding(horizontal = 10.dp, vertical = 4.dp)
                )
            }
        }
    }
}
