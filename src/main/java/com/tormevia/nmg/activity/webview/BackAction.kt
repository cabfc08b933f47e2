/*
 * Wraps a callback as a function object that runs it when invoked.
 */
package com.tormevia.nmg.activity.webview

public final class BackAction(onBack:  () -> Unit) : () -> Unit {
    private val onBack:  () -> Unit = onBack

    public override fun invoke() {
        this.onBack.invoke()
    }
}
