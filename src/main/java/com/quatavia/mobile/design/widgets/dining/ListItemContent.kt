package com.quatavia.mobile.design.widgets.dining

import androidx.compose.foundation.layout.x1
import androidx.compose.material.k5_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.p_2

class ListItemContent : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val items = p1 as androidx.compose.foundation.lazy.c_2
        val index = p2 as Int
        val composer = p3 as l_2
        val changed = p4 as Int
        (if ((changed and 0x30) == 0) {
            if ((composer as p_2).d(index)) {
                changed or 32
            } else {
                changed or 16
            }
        } else {
            changed
        }).let { itemChanged ->
            if ((itemChanged and 0x91) == 144) {
                // This check is reached only when itemChanged masked with 0x91 equals 144, which
                // needs bit 128 from the caller; 16 or 32 alone never match.
                if ((composer as p_2).x()) {
                    composer.L()
                    return Unit
                }
            }
            k5_2.b("I'm item $index", androidx.compose.foundation.f_2.f(androidx.compose.foundation.layout.b_2.s(x1.a, 16f), androidx.compose.ui.graphics.x_2.d, androidx.compose.ui.graphics.h0_2.a), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (composer), 48, 0, 131068)
            return Unit
        }
    }
}
