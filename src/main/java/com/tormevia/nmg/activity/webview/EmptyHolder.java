/*
 * Declares an empty final class with no fields or methods.
 */
package com.tormevia.nmg.activity.webview;

public final class EmptyHolder {
}
