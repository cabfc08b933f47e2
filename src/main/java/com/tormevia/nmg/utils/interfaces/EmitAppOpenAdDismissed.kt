/*
 * Signals the end of an app-open ad by emitting Unit on _appOpenAdFinished.
 */
package com.tormevia.nmg.utils.interfaces

suspend fun OpenAdHandlerImplementation.emitAppOpenAdDismissed() {
  _appOpenAdFinished.emit(Unit)
}
