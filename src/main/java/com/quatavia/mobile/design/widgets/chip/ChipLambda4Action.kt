/*
 * Serves as a click handler that takes no input and does nothing.
 */
package com.quatavia.mobile.design.widgets.chip

import kotlin.jvm.internal.Lambda

internal object ChipLambda4Action : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {

    }
}
