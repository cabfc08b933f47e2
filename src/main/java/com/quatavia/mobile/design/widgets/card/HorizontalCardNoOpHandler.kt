/*
 * Function object that ignores its string argument and does nothing.
 */
package com.quatavia.mobile.design.widgets.card

internal object HorizontalCardNoOpHandler : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
