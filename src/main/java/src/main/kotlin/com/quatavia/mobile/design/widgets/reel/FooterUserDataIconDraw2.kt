/*
 * Makes exactly the call FooterUserDataIconDraw1 makes: m_2.o on the draw scope with x_2.f, 8.0f
 * and 124.
 */
package com.quatavia.mobile.design.widgets.reel

import androidx.compose.ui.graphics.x_2

internal object FooterUserDataIconDraw2 : Function1<androidx.compose.ui.graphics.drawscope.e_2, Unit> {
    override fun invoke(drawScope: androidx.compose.ui.graphics.drawscope.e_2) {
        androidx.compose.foundation.text.modifiers.m_2.o(drawScope, x_2.f, 8.0f, 0L, 0.0f, null, 124)
    }
}
