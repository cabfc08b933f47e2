/*
 * Treats a failed show like a dismissal: both emit Unit on _appOpenAdFinished.
 */
package com.tormevia.nmg.utils.interfaces

suspend fun OpenAdHandlerImplementation.emitAppOpenAdFailedToShow() {
  _appOpenAdFinished.emit(Unit)
}
