/*
 * A callback whose behaviour is set by kind: kind 1 prints the height it gets, and every other
 * kind draws a rounded rectangle with a soft shadow over the whole area of a DrawScope. The four
 * drawing branches are the same line for line. Each builds a paint, puts a shadow layer on the
 * underlying native paint, reads a value from the draw context, draws, and hands that value back
 * in a finally block.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.h0_2
import androidx.compose.ui.graphics.x_2
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import drawing.CanvasTransform
import functions.CallbackHolder
import geometry.PackedOffset

/**
 * kind is fixed at construction, so one instance always takes the same branch. invoke returns Unit
 * for every kind.
 */
class ShadowDrawBehind(val kind: Int) : CallbackHolder {
    override operator fun invoke(p0: Any?): Any? {
        when (this.kind) {
            0 -> {
                val drawScope = p0 as DrawScope
                // The same packed colour value sets the paint colour and, once converted by
                // h0_2.D, the shadow colour.
                val primary: Long = x_2.b(x_2.b, 0.25f)
                val radiusDp = 20.0f
                val radius: Float = drawScope.d0(radiusDp)
                val canvas = drawScope.f0().x()
                val paint = h0_2.g()
                paint.e(primary)
                val nativePaint = paint.a
                val color: Int = h0_2.D(primary)
                // Zero x and y offsets centre the shadow on the shape, so it spreads equally on
                // all four sides.
                nativePaint.setShadowLayer(radius, 0.0f, 0.0f, color)
                val dc = drawScope.f0()
                // previousSize is read before drawing so the finally block can pass it back with
                // dc to a_2.I. That runs even if the translate or the draw throws.
                val previousSize = dc.K()
                dc.x().e()
                try {
                    (dc.b as CanvasTransform).translateBy(0.0f, 0.0f)
                    // The rectangle runs from the origin to the X and Y unpacked from
                    // drawScope.g(). The same 20 used for the shadow radius also sets both corner
                    // arguments.
                    canvas.u(
                        0.0f,
                        0.0f,
                        PackedOffset.unpackX(drawScope.g()),
                        PackedOffset.unpackY(drawScope.g()),
                        drawScope.n0(radiusDp),
                        drawScope.n0(radiusDp),
                        paint
                    )
                } finally {
                    a_2.I(dc, previousSize)
                }
            }
            1 -> {
                // The cast allows null, so a null height prints onChangeHeight=null instead of
                // failing, while a non-Int argument throws.
                val int = p0 as Int?
                println("onChangeHeight=$int")
            }
            2 -> {
                // This is the same drawing as kind 0. A change to one branch must be repeated in
                // kinds 2, 3 and the last branch to keep them matching.
                val drawScope = p0 as DrawScope
                val primary: Long = x_2.b(x_2.b, 0.25f)
                val radiusDp = 20.0f
                val radius: Float = drawScope.d0(radiusDp)
                val canvas = drawScope.f0().x()
                val paint = h0_2.g()
                paint.e(primary)
                val nativePaint = paint.a
                val color: Int = h0_2.D(primary)
                nativePaint.setShadowLayer(radius, 0.0f, 0.0f, color)
                val dc = drawScope.f0()
                val previousSize = dc.K()
                dc.x().e()
                try {
                    (dc.b as CanvasTransform).translateBy(0.0f, 0.0f)
                    canvas.u(
                        0.0f,
                        0.0f,
                        PackedOffset.unpackX(drawScope.g()),
                        PackedOffset.unpackY(drawScope.g()),
                        drawScope.n0(radiusDp),
                        drawScope.n0(radiusDp),
                        paint
                    )
                } finally {
                    a_2.I(dc, previousSize)
                }
            }
            3 -> {
                val drawScope = p0 as DrawScope
                val primary: Long = x_2.b(x_2.b, 0.25f)
                val radiusDp = 20.0f
                val radius: Float = drawScope.d0(radiusDp)
                val canvas = drawScope.f0().x()
                val paint = h0_2.g()
                paint.e(primary)
                val nativePaint = paint.a
                val color: Int = h0_2.D(primary)
                nativePaint.setShadowLayer(radius, 0.0f, 0.0f, color)
                val dc = drawScope.f0()
                val previousSize = dc.K()
                dc.x().e()
                try {
                    (dc.b as CanvasTransform).translateBy(0.0f, 0.0f)
                    canvas.u(
                        0.0f,
                        0.0f,
                        PackedOffset.unpackX(drawScope.g()),
                        PackedOffset.unpackY(drawScope.g()),
                        drawScope.n0(radiusDp),
                        drawScope.n0(radiusDp),
                        paint
                    )
                } finally {
                    a_2.I(dc, previousSize)
                }
            }
            else -> {
                // Every kind other than 0 to 3 draws the same shadowed rectangle, so an unknown
                // kind still draws.
                val drawScope = p0 as DrawScope
                val primary: Long = x_2.b(x_2.b, 0.25f)
                val radiusDp = 20.0f
                val radius: Float = drawScope.d0(radiusDp)
                val canvas = drawScope.f0().x()
                val paint = h0_2.g()
                paint.e(primary)
                val nativePaint = paint.a
                val color: Int = h0_2.D(primary)
                nativePaint.setShadowLayer(radius, 0.0f, 0.0f, color)
                val dc = drawScope.f0()
                val previousSize = dc.K()
                dc.x().e()
                try {
                    (dc.b as CanvasTransform).translateBy(0.0f, 0.0f)
                    canvas.u(
                        0.0f,
                        0.0f,
                        PackedOffset.unpackX(drawScope.g()),
                        PackedOffset.unpackY(drawScope.g()),
                        drawScope.n0(radiusDp),
                        drawScope.n0(radiusDp),
                        paint
                    )
                } finally {
                    a_2.I(dc, previousSize)
                }
            }
        }
        return Unit
    }
}
