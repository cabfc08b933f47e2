/*
 * Function object that forwards each invoke() call to the wrapped callback.
 */
package com.quatavia.mobile.design.widgets.articletagbutton

internal class BorderItemOnClick(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
