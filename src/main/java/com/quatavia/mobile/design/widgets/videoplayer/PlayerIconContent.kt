/*
 * Paints the icon for state.icon by passing Painters.iconPainter's result to n2.a, unless invoke
 * takes the early skip path.
 */
package com.quatavia.mobile.design.widgets.videoplayer

import androidx.compose.foundation.layout.x1_2
import androidx.compose.material.n2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.x_2
import painter.Painters

/**
 * Icon của trạng thái hiện tại, kích thước 60.
 */
internal class PlayerIconContent(private val state: PlayerState) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Skipping is considered only when p2 masked with 0x000b equals 2. For example, p2 6 gives
        // 2 and may skip, while p2 3 gives 3 and always draws.
        if ((p2 and 0x000b) == 0x0002) {
            val composer = p1 as androidx.compose.runtime.o_2
            if (composer.x()) {
                composer.L(); return
            }
        }
        val modifier: Modifier = x1_2.c(
            x1_2.o(androidx.compose.ui.m_2.a, 60f),
            60f,
        )
        n2.a(x_2.f, Painters.iconPainter(state.icon, p1, 0), "", modifier, p1, 3512, 0)
    }
}
