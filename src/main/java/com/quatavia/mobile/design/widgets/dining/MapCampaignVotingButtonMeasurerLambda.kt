/*
 * Single-argument callback that casts its argument to a semantics t_2 and passes it, together with
 * the captured measurer, to e0_2.a, returning Unit.
 */
package com.quatavia.mobile.design.widgets.dining

import kotlin.jvm.internal.Lambda

class MapCampaignVotingButtonMeasurerLambda(
    private val measurer: androidx.constraintlayout.compose.a0_2,
) : Lambda<Any?>(1),
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        invoke(p1 as androidx.compose.ui.semantics.t_2)
        return Unit
    }

    fun invoke(semantics: androidx.compose.ui.semantics.t_2) {
        androidx.constraintlayout.compose.e0_2.a(semantics, measurer)
    }
}
