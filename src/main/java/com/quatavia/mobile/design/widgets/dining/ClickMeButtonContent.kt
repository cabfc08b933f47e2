/*
 * Three-argument callback that passes the fixed string "ClickMe" and the composer to k5_2.b,
 * unless it returns early.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.foundation.layout.u1_2
import androidx.compose.material.k5_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.p_2

class ClickMeButtonContent : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val columnScope = p1 as u1_2
        val composer = p2 as l_2
        val intValue = p3 as Int
        // The early return happens only when the bits under mask 0x11 equal exactly 16 and p.x()
        // is true; then L() is called and nothing reaches k5_2.b.
        if ((intValue and 0x11) == 16) {
            val p = composer as p_2
            if ((p).x()) {
                p.L()
                return Unit
            }
        }
        k5_2.b("ClickMe", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (composer), 6, 0, 131070)
        return Unit
    }
}
