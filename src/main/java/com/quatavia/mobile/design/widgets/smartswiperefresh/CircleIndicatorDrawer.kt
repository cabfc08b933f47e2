/*
 * Paints a white 20 dp disc at the canvas centre behind the indicator. It fades in with the pull
 * progress and stays fully opaque once the pull is complete or the state is finished.
 */
package com.quatavia.mobile.design.widgets.smartswiperefresh

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class CircleIndicatorDrawer(
		val progress: Float,
		val state: SmartSwipeRefreshState,
) : (DrawScope) -> Unit {

	override fun invoke(scope: DrawScope) {
		with(scope) {
			val color = Color.White
			val radius = 20.dp.toPx()

			val center = Offset(size.width / 2, size.height / 2)
			drawCircle(
				color = color,
				radius = radius,
				center = center,
				alpha = if (progress >= 1f || state.isFinished) 1f else progress,
			)
		}
	}
}
