/*
 * Builds a paint with a framework shadow layer and draws one rounded rectangle over the whole draw
 * area, so the shadow shows past the content's edges.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.g0_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.unit.dp

// Draws a blurred rounded-rect shadow behind the sheet.
internal object SheetShadowDrawLambda : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val shadowColor = x_2.b(x_2.b, 0.25f)
            // 20f is read as pixels and turned into dp, and that dp value is the blur radius. At a
            // density of 2 the radius is 10.
            val radius = with(drawScope) { 20f.toDp().value }
            val canvas = drawScope.drawContext.canvas
            val paint = g0_2.g()
            paint.color = shadowColor
            // Both shadow offsets are 0, so the blur spreads evenly on all four sides.
            paint.asFrameworkPaint().setShadowLayer(
                radius, 0f, 0f, g0_2.D(shadowColor),
            )
            drawScope.translate(0f, 0f) {
                // Corners are 20 dp in both directions, matching the sheet's top corner radius.
                canvas.drawRoundRect(
                    0f,
                    0f,
                    drawScope.size.width,
                    drawScope.size.height,
                    with(drawScope) { 20.dp.toPx() },
                    with(drawScope) { 20.dp.toPx() },
                    paint,
                )
            }
    }
}
