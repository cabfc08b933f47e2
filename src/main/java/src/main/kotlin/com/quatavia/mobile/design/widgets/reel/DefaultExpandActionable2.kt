/*
 * Same body as DefaultCollapseActionable1: calls it.c(text) on a d_2 receiver between it.g(style)
 * and it.e on g's returned index, unless the flag check exits first.
 */
package com.quatavia.mobile.design.widgets.reel

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.b0_2

internal class DefaultExpandActionable2 internal constructor(
    private val style: b0_2,
    private val text: String
) : Function3<androidx.compose.ui.text.d_2, Composer?, Int, Unit> {
    override fun invoke(it: androidx.compose.ui.text.d_2, composer: Composer?, changed: Int) {
        val dirty = if ((changed and 0xe) == 0) {
            changed or (if ((composer as androidx.compose.runtime.o_2).f(it)) 4 else 2)
        } else {
            changed
        }
        // Early exit needs the masked bits to equal 18 and x() to return true; changed 16 with
        // f(it) false gives dirty 18, while f true gives 20, masked to 16, so the text is emitted.
        if ((dirty and 0x5b) == 18) {
            val composerImpl = composer as androidx.compose.runtime.o_2
            if (composerImpl.x()) {
                composerImpl.L()
                return
            }
        }
        val styleIndex = it.g(style)
        try {
            it.c(text)
        } finally {
            // In finally, so e still gets the index when c throws.
            it.e(styleIndex)
        }
    }
}
