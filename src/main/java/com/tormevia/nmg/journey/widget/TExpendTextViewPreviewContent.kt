/*
 * Preview that renders ExpendTextView with a long sample paragraph and default values for every
 * other parameter.
 */
package com.tormevia.nmg.journey.widget

import androidx.compose.runtime.Composable

private class TExpendTextViewPreviewContent {

	@Composable
	operator fun invoke() {
		ExpendTextView("滴灌通主席李小加就想到了破解方案，兼開發出複利生財的投資模式，有如太極生兩儀、兩儀生四象。薑是老的辣，61歲的他下海創業，把生意經的算盤敲得更為響噹噹。",)
	}
}
