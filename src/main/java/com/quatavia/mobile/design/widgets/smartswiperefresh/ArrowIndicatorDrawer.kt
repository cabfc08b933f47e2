/*
 * Draws one frame of the pull indicator: an arc and its arrowhead, set by a pull progress where 1
 * is a full pull and values up to 3 add overshoot tension. The progress fixes the arc's angles and
 * the arrow's scale. The animated progressState gives both of them their alpha. drawArrow rebuilds
 * the shared arrowPath on every draw.
 */
package com.quatavia.mobile.design.widgets.smartswiperefresh

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

class ArrowIndicatorDrawer(
		val progress: Float,
		val progressState: State<Float>,
		val color: Color,
		val arrowPath: Path,
) : (DrawScope) -> Unit {

	override fun invoke(scope: DrawScope) {
		with(scope) {
			// Maps progress 0.4..1 onto 0..1, so the arc only grows after 40 percent: progress 0.7
			// gives 0.3 * 5 / 3 = 0.5.
			val loadProgress = max(min(1f, progress) - 0.4f, 0f) * 5 / 3
			val tensionSlingshotPercent = (abs(progress) - 1.0f).coerceIn(0f, 2f)
			// Eases the overshoot s as s - s²/4, which reaches 1 when s hits its cap of 2.
			val tensionPercent = tensionSlingshotPercent - tensionSlingshotPercent.pow(2) / 4
			val rotation = (0.4f * loadProgress + -0.25f + tensionPercent) * 0.5f
			val startAngle = rotation * 360
			// At progress 1, rotation is (0.4 - 0.25) * 0.5 = 0.075, so the arc runs from 27 to
			// 315 degrees.
			val endAngle = (0.8f * loadProgress + rotation) * 360
			val scale = min(1f, loadProgress)

			val angles = ArrowValues()
			angles.endAngle = endAngle
			angles.scale = scale

			val animationProgress = progressState.value

			rotate(rotation) {
				// Half the stroke plus the padding gives 1.25 + 7.5 = 8.75 dp, centred on the
				// canvas.
				val arcRadius = strokeSize.toPx() / 2.0f + innerPadding.toPx()
				val arcBounds = Rect(
					size.center.x - arcRadius,
					size.center.y - arcRadius,
					size.center.x + arcRadius,
					size.center.y + arcRadius,
				)
				drawArc(
					color = color,
					startAngle = startAngle,
					sweepAngle = endAngle - startAngle,
					useCenter = false,
					topLeft = arcBounds.topLeft,
					size = arcBounds.size,
					alpha = animationProgress,
					style = Stroke(
						width = strokeSize.toPx(),
						cap = StrokeCap.Square,
					),
				)
				drawArrow(arrowPath, arcBounds, color, animationProgress, angles)
			}
		}
	}
}
