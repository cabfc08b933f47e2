/*
 * Wraps a color, a shape and a variant number as a callback that adds a background to the Modifier
 * it receives.
 */
package com.quatavia.mobile.design.widgets.chip

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import callbacks.CallbackHolder

import shapes.BackgroundShape

class ChipBackgroundModifier(
    val color: Color,
    val shape: BackgroundShape,
    val variant: Int
) : CallbackHolder {
    // Every variant applies the same background to the receiver.
    override fun invoke(o: Any?): Any? {
        // Any argument that is not a Modifier throws ClassCastException before variant is checked.
        val composed = o as Modifier
        return when (variant) {
            0 -> composed.background(color, shape)
            1 -> composed.background(color, shape)
            2 -> composed.background(color, shape)
            else -> composed.background(color, shape)
        }
    }
}
