/*
 * Composes a chip group of the same eleven fixed labels, with the first chip (index 0) selected
 * and a selection callback that does nothing.
 */
package com.quatavia.mobile.design.widgets.chip

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/**
 * Shows a ChipGroup with sample items and a no-op selection callback.
 */
internal object ChipGroupLambda2 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // When p2 and 0xb equals 2, as for p2 = 2, and the composer is skipping, nothing is
        // emitted; p2 = 3 gives 3, so the group is composed again.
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
            onSelected = ChipGroupLambda2Callback,
            composer = p1,
            3072,
            6
        )
    }
}
