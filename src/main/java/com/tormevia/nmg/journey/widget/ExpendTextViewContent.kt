/*
 * Keeps every argument of ExpendTextView and passes them by position when invoked. Their order
 * here must match that function's parameter order.
 */
package com.tormevia.nmg.journey.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

private class ExpendTextViewContent(
	private val text: String,
	private val textModifier: Modifier,
	private val textStyle: TextStyle,
	private val textColor: Long,
	private val minLine: Int,
	private val expend: Boolean,
) {

	@Composable
	operator fun invoke() {
		ExpendTextView(text, textModifier, textStyle, textColor, minLine, expend)
	}
}
