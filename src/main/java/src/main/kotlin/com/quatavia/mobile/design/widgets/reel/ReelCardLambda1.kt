/*
 * Shows a HashtagLabel with the fixed text "#hashtag" on the p_2 receiver, after the same
 * dirty-flag early-exit check used by DefaultCollapseActionable1.
 */
package com.quatavia.mobile.design.widgets.reel

import androidx.compose.foundation.layout.p_2
import androidx.compose.runtime.Composer

internal object ReelCardLambda1 : Function3<p_2, Composer?, Int, Unit> {
    override fun invoke(it: p_2, composer: Composer?, changed: Int) {
        var dirty = changed
        if ((dirty and 0xe) == 0) {
            dirty = dirty or (if ((composer as androidx.compose.runtime.o_2).f(it)) 4 else 2)
        }
        if ((dirty and 0x5b) == 18) {
            val composerImpl = composer as androidx.compose.runtime.o_2
            if (composerImpl.x()) {
                composerImpl.L()
                return
            }
        }
        // dirty 4 shifts to 32, stays 32 under 0x70, and with 6 becomes 38; dirty 2 yields 22.
        ReelWidgets.HashtagLabel("#hashtag", it, composer, ((dirty shl 3) and 0x70) or 6)
    }
}
