/*
 * Draws a single tag label inside a Row scope, padded on all sides and coloured with tagTextColor
 * from the app colour set.
 */
package com.quatavia.mobile.design.widgets.articletagbutton

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LocalColorsHolder.LocalColors as LocalAppColors

internal class BorderItemContent(
    private val text: String
) {
    @Composable
    operator fun RowScope.invoke() {

        // Read inside the composable, so the colour follows whatever LocalAppColors value the
        // enclosing tree provides.
        val appColor = LocalAppColors.current
        Text(
            modifier = Modifier.padding(
                start = 10.dp,
                end = 10.dp,
                top = 4.dp,
                bottom = 4.dp
            ),
            text = text,
            color = appColor.tagTextColor
        )
    }
}
