/*
 * Runs after text layout to choose what the expandable text shows. Text with fewer lines than
 * minLine sets lessLine. Collapsed text that overflows is cut at the end of line minLine. Text
 * laid out over more lines than minLine gets the full text back.
 */
package com.tormevia.nmg.journey.widget

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult

class ExpendTextViewLayoutCallback(
	private val minLine: Int,
	private val annotatedText: AnnotatedString,
	private val endText: String,
	private val text: String,
	private val lessLine: MutableState<Boolean>,
	private val expand: MutableState<Boolean>,
	private val content: MutableState<String>
) : (TextLayoutResult) -> Unit {
	override fun invoke(textLayoutResult: TextLayoutResult) {
		val lineCount = textLayoutResult.multiParagraph.lineCount
		if (lineCount < minLine) {
			lessLine.value = true
		}
		when {
			lineCount == minLine && !expand.value -> {
				//启用展开 如果有溢出
				if (textLayoutResult.hasVisualOverflow) {
					val lastCharIndex = textLayoutResult.getLineEnd(minLine - 1, true)
					val showText = annotatedText.subSequence(0, lastCharIndex).text
					// Drops endText's length from the visible prefix. For example, 40 visible
					// characters with a 4-character endText leave 36.
					content.value = showText.substring(0, showText.length - endText.length)
				}
			}

			lineCount > minLine -> {

				content.value = text
			}
		}
	}
}
