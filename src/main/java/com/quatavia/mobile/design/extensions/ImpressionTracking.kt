package com.quatavia.mobile.design.extensions

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * With no provider each impressionModifier call site remembers its own tracker, so separate
 * screens share no state unless one is provided.
 */
val LocalImpressionTracker: ProvidableCompositionLocal<ImpressionTracker?> = compositionLocalOf { null }

fun Modifier.impressionModifier(key: Any, onImpression: (Any) -> Unit): Modifier =
    composed { ImpressionModifierElement(key, onImpression).invoke(this) }
