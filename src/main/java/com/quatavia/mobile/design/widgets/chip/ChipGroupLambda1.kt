/*
 * Composes a chip group of eleven fixed labels, with index 0 selected and a selection callback
 * that does nothing.
 */
package com.quatavia.mobile.design.widgets.chip

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/**
 * Shows a ChipGroup with sample items and a no-op selection callback.
 */
internal object ChipGroupLambda1 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // With p2 = 2, masking with 0xb leaves 2, so a skipping composer jumps to the group end
        // and keeps its earlier output; p2 = 3 leaves 3 and the chips are rebuilt.
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
            return
        }
        val data = listOf(
            ChipItem("Home"),
            ChipItem("About"),
            ChipItem("Settings"),
            ChipItem("Profile"),
            ChipItem("Help"),
            ChipItem("Contact"),
            ChipItem("Privacy"),
            ChipItem("Terms"),
            ChipItem("FAQ"),
            ChipItem("Support"),
            ChipItem("Logout")
        )
        ChipGroup(
            data = data,
            selected = 0,
            modifier = null,
            onSelected = ChipGroupLambda1Callback,
            composer = p1,
            3072,
            6
        )
    }
}
