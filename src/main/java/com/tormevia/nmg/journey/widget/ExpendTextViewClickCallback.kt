/*
 * Click handler for expandable text. A tap whose offset falls on any string annotation flips the
 * shared expand state, and expanding also puts the full text back into content. Taps that miss
 * every annotation do nothing.
 */
package com.tormevia.nmg.journey.widget

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString

class ExpendTextViewClickCallback(
	private val annotatedText: AnnotatedString,
	private val text: String,
	private val expand: MutableState<Boolean>,
	private val content: MutableState<String>
) : (Int) -> Unit {

	override fun invoke(clickOffset: Int) {
		annotatedText.getStringAnnotations(
			start = clickOffset,
			end = clickOffset
		).firstOrNull()?.let {
			expand.value = !expand.value
			if (expand.value){
				content.value = text
			}
		}
	}
}
