package com.tormevia.nmg.activity

import kotlinx.coroutines.CoroutineScope

/**
 * Body of the coroutine started by doLaunch: runs [block] with the launched scope as receiver.
 * @param block A suspending lambda function that will be run.
 */
internal suspend fun CoroutineScope.doLaunchBlock(block: suspend CoroutineScope.() -> Unit) {
    // Runs the block inside the caller's scope, so it shares that scope's context and
    // cancellation.
    block()
}
