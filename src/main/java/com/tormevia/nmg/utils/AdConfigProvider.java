package com.tormevia.nmg.utils;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies the coroutine dispatchers: getAdConfig the IO one, getDefault the default one and
 * getRemoteConfig the main thread.
 */
public interface AdConfigProvider {
    CoroutineDispatcher getAdConfig();

    CoroutineDispatcher getDefault();

    CoroutineDispatcher getRemoteConfig();
}
