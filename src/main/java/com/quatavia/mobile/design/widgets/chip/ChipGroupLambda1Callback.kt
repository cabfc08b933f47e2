/*
 * Acts as a selection handler that takes a chip index and ignores it.
 */
package com.quatavia.mobile.design.widgets.chip

import kotlin.jvm.internal.Lambda

internal object ChipGroupLambda1Callback : Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(p1: Int) {

    }
}
