/*
 * Signals a shown app-open ad by emitting Unit on _appOpenAdShowed.
 */
package com.tormevia.nmg.utils.interfaces

suspend fun OpenAdHandlerImplementation.emitAppOpenAdShowed() {
  _appOpenAdShowed.emit(Unit)
}
