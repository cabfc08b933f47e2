/*
 * Holds the arrow indicator's sizes and animation, the SwipeIndicator composable and the arrowhead
 * drawing. SwipeIndicator keeps one Path for its lifetime and animates its progress over 300 ms to
 * get the alpha. It hands both to an ArrowIndicatorDrawer, which draws the arc and then calls
 * drawArrow with the end angle and scale packed in an ArrowValues.
 */
package com.quatavia.mobile.design.widgets.smartswiperefresh

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import kotlin.math.min

val innerPadding = 7.5f.dp
val strokeSize = 2.5f.dp
val arrowWidth = 10.dp
val arrowHeight = 5.dp

val animationSpec: TweenSpec<Float> = tween(
	durationMillis = 300,
	easing = LinearEasing,
)

@Composable
fun SwipeIndicator(
	progress: Float,
	color: Color,
	modifier: Modifier,
) {
	val arrowPath = remember {
		Path().apply { fillType = PathFillType.EvenOdd }
	}
	// This value is the target of the 300 ms linear animation; the animation's current value
	// becomes the alpha of the arc and arrow.
	val targetProgress = remember(progress) { derivedStateOf { progress } }
	val progressState = animateFloatAsState(
		targetValue = targetProgress.value,
		animationSpec = animationSpec,
	)
	Canvas(
		modifier = modifier.semantics(mergeDescendants = false) {},
		onDraw = remember(progress, progressState, color, arrowPath) {
			ArrowIndicatorDrawer(progress, progressState, color, arrowPath)
		},
	)
}

fun DrawScope.drawArrow(
	arrowPath: Path,
	bounds: Rect,
	color: Color,
	alpha: Float,
	angles: ArrowValues,
) {
	// The path is shared across frames, so it is cleared before the triangle is rebuilt at the
	// current scale.
	arrowPath.reset()
	arrowPath.moveTo(0f, 0f)
	val scale = angles.scale
	arrowPath.lineTo(arrowWidth.toPx() * scale, 0f)
	// At scale 1 this is a triangle 10 dp wide and 5 dp tall, pointing down from its base.
	arrowPath.lineTo(arrowWidth.toPx() * scale / 2, arrowHeight.toPx() * scale)

	// Place the arrow at the arc's right edge, centred on the stroke
	val radius = min(bounds.width, bounds.height) / 2.0f
	// At scale 1 the inset is 5 dp and the radius 8.75 dp, so the base spans 3.75 to 13.75 dp
	// right of centre and the tip lies directly below the arc's rightmost point.
	val inset = arrowWidth.toPx() * scale / 2.0f
	arrowPath.translate(
		Offset(
			bounds.center.x + radius - inset,
			strokeSize.toPx() / 2.0f + bounds.center.y,
		)
	)
	arrowPath.close()

	// rotate pivots on the draw scope's centre, which is also the arc's centre, so the arrow
	// swings round to the arc's end angle.
	rotate(angles.endAngle) {
		drawPath(path = arrowPath, color = color, alpha = alpha)
	}
}

/** The arc's end angle and the arrow's scale, worked out per frame for [drawArrow]. */
class ArrowValues {
	var endAngle = 0f
	var scale = 0f
}
