/*
 * Adapts a Measurer to the (SemanticsPropertyReceiver) -> Unit shape; each invocation forwards the
 * receiver with the stored measurer to e0_2.a.
 */
package com.quatavia.mobile.design.widgets.reel

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.e0_2

class ConstraintSemanticsBlock(scope: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    private val measurer: Measurer = scope

    override fun invoke(p1: SemanticsPropertyReceiver) {
        e0_2.a(p1, measurer)
    }
}
