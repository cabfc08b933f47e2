/*
 * Supplies coroutine dispatchers through AdConfigProvider: getAdConfig gives Dispatchers.IO,
 * getDefault gives Dispatchers.Default, and getRemoteConfig gives the main thread.
 */
package com.tormevia.nmg.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DispatcherProviderImpl : AdConfigProvider {
    override fun getAdConfig(): CoroutineDispatcher = Dispatchers.IO

    override fun getDefault(): CoroutineDispatcher = Dispatchers.Default

    override fun getRemoteConfig(): CoroutineDispatcher = Dispatchers.Main
}
