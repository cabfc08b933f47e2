/*
 * Forwards a play-next click to the view model directly, without launching a coroutine.
 */
package com.tormevia.nmg.journey.tv.detail

private class OnClickPlayNextItemAction(private val receiver: TVDetailStateOwner) :
  () -> Unit {
  override fun invoke() {
    val viewModel = receiver as TVDetailViewModel
    viewModel.onClickPlayNext()
  }
}
