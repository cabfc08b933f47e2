/*
 * Wraps onReviewTapFirstPage as a no-argument function object for callbacks.
 */
package com.tormevia.nmg.viewmodel.daldatix

class PreviewFirstPageAction(private val viewModel: DaldatixProductDetailPage.ViewModel) : () -> Unit {
	override fun invoke() {
		viewModel.onReviewTapFirstPage()
	}
}
