/*
 * Records the polling loop count at which a key was first impressed.
 */
package com.quatavia.mobile.design.extensions

data class Impression(
    val key: Any,
    val impressionLoopCount: Long,
)
