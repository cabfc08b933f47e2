/*
 * No-argument click handler that prints a fixed line to standard output.
 */
package com.quatavia.mobile.design.widgets.articletagbutton

internal object BorderItemLog : () -> Unit {
    override fun invoke() {
        println("BorderItem")
    }
}
