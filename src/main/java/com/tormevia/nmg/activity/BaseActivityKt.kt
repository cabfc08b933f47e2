/*
 * Launches block as a coroutine in the receiver scope, with the new coroutine's scope as block's
 * receiver.
 */
package com.tormevia.nmg.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun CoroutineScope.doLaunch(
    block: suspend CoroutineScope.() -> Unit,
): Job = launch {
    block.invoke(this)
}
