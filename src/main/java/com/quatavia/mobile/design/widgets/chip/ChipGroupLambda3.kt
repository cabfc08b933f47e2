/*
 * Emits the text Next as content inside a row scope, passing zero, null or false for each styling
 * argument together with the composer it was given.
 */
package com.quatavia.mobile.design.widgets.chip

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal object ChipGroupLambda3 : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        // For p3 = 16, p3 and 0x51 is 16, so a skipping composer skips to the group end; p3 = 17
        // gives 17, which fails the test, and the text is emitted again.
        if ((p3 and 0x51) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
            return
        }
        Text(
            text = "Next",
            modifier = null,
            color = 0L,
            fontSize = 0L,
            fontStyle = null,
            fontWeight = null,
            fontFamily = null,
            letterSpacing = 0L,
            textDecoration = null,
            textAlign = null,
            lineHeight = 0L,
            overflow = 0,
            softWrap = false,
            maxLines = 0,
            minLines = 0,
            onTextLayout = null,
            style = null,
            composer = p2,
            6,
            0,
            131070
        )
    }
}
