/*
 * Wraps onReviewTapLastPage as a no-argument function object for callbacks.
 */
package com.tormevia.nmg.viewmodel.daldatix

class PreviewLastPageAction(private val viewModel: DaldatixProductDetailPage.ViewModel) : () -> Unit {
	override fun invoke() {
		viewModel.onReviewTapLastPage()
	}
}
