package com.tormevia.nmg.activity.webview

/**
 * A no-argument callback that does nothing when invoked.
 */
public final class NoOpTitleBarAction : () -> Unit {
    public override fun invoke() {
    }
}
