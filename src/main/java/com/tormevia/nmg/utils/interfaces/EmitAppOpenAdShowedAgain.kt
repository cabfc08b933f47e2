/*
 * Emits Unit on _fullScreenAdShowed rather than on _appOpenAdShowed.
 */
package com.tormevia.nmg.utils.interfaces

suspend fun OpenAdHandlerImplementation.emitAppOpenAdShowedAgain() {
  _fullScreenAdShowed.emit(Unit)
}
