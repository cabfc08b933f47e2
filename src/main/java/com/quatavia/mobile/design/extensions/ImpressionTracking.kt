package com.quatavia.mobile.design.extensions

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier

import callbacks.CallbackHolder

/**
 * The default instance is used when no provider is set, so separate screens share no state unless
 * one is provided.
 */
val LocalImpressionTracker: ProvidableCompositionLocal<ImpressionTracker> = compositionLocalOf { ImpressionTracker() }

fun Modifier.impressionModifier(key: Any, onImpression: CallbackHolder): Modifier = this then ImpressionModifierElement(key, onImpression)
