/*
 * Reports an impression of the given string at a 1-based position, so index 2 is sent as 3. The
 * presenter must be a TVDetailViewModel.
 */
package com.tormevia.nmg.journey.tv.detail

class TVDetailVideoImpression(
    val viewModel: TVDetailPresenter,
    val index: Int,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        (viewModel as TVDetailViewModel).onVideoDetailVideoImpression(p1, index + 1)
    }
}
