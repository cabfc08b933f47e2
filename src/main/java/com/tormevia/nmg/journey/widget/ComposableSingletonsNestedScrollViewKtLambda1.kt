/*
 * Holds a composable with no parameters that emits nothing when invoked.
 */
package com.tormevia.nmg.journey.widget

import androidx.compose.runtime.Composable

@Suppress("ktlint")
internal val nestedScrollEmptyContent1: @Composable () -> Unit = {}
