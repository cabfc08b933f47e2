/*
 * Declares an empty interface with no methods.
 */
package com.tormevia.nmg.activity.webview;

public interface WebViewCallback {
}
