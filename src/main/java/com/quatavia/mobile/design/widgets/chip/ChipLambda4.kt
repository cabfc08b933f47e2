/*
 * Composes one selected chip whose content is the shared ChipSingletons.lambda3 and whose click
 * handler does nothing.
 */
package com.quatavia.mobile.design.widgets.chip

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/**
 * Shows a selected Chip with a no-op click handler.
 */
internal object ChipLambda4 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // A masked value of 2 on a skipping composer leaves the chip as it was.
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
            return
        }
        Chip(
            modifier = null,
            content = ChipSingletons.lambda3,
            selected = true,
            onClick = ChipLambda4Action,
            composer = p1,
            3504,
            1
        )
    }
}
