/*
 * Emits the text 123 as chip content, passing zero, null or false for each styling argument
 * together with the composer it receives as p2.
 */
package com.quatavia.mobile.design.widgets.chip

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal object ChipLambda1 : Lambda<Unit>(3), Function3<Boolean, Composer, Int, Unit> {
    override fun invoke(p1: Boolean, p2: Composer, p3: Int) {
        // For p3 = 16, masking with 0x51 leaves 16, so a skipping composer skips to the group end;
        // p3 = 17 leaves 17 and the text is emitted.
        if ((p3 and 0x51) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
            return
        }
        Text(
            text = "123",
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
