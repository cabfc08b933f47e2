/*
 * Runs JavaScript in a WebView, either directly or as a guarded call on the page's omidBridge
 * object. callMethod moves onto the WebView's handler thread by posting a BackgroundTask of kind
 * 0, which then calls execute.
 */
package app.visibility;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

public final class WebViewBridge {
    public static final WebViewBridge INSTANCE = new WebViewBridge();

    public static void execute(WebView webView, String str) {
        // A null view or a null or empty script is ignored.
        if (webView == null || TextUtils.isEmpty(str)) {
            return;
        }
        try {
            webView.evaluateJavascript(str, null);
        } catch (IllegalStateException unused) {
            webView.loadUrl("javascript: " + str);
        }
    }

    public final void callMethod(final WebView webView, String str, Object... argsList) {
        if (webView == null) {
            return;
        }
        final StringBuilder sb = new StringBuilder(128);
        sb.append("if(window.omidBridge!==undefined){omidBridge.");
        sb.append(str);
        sb.append("(");
        // A null argument becomes "", a string starting with { is inserted raw, other strings are
        // wrapped in double quotes, and non-strings use toString. For example, ("setState",
        // "foregrounded") yields
        // if(window.omidBridge!==undefined){omidBridge.setState("foregrounded")}.
        if (argsList.length > 0) {
            for (Object obj : argsList) {
                if (obj == null) {
                    sb.append("\"\"");
                } else {
                    boolean isString = obj instanceof String;
                    if (!isString) {
                        sb.append(obj);
                    } else {
                        String valueOf = String.valueOf(obj);
                        if (!valueOf.startsWith("{")) {
                            sb.append('\"').append(valueOf).append('\"');
                        } else {
                            sb.append(valueOf);
                        }
                    }
                }
                sb.append(",");
            }
            // Removes the trailing comma left by the loop.
            sb.setLength(sb.length() - 1);
        }
        sb.append(")}");
        final String script = sb.toString();
        Handler handler = webView.getHandler();
        // Posts only when the caller is off the handler's looper. When getHandler() is null (view
        // not attached) or the caller is already on that thread, the script runs immediately.
        if (handler != null && Looper.myLooper() != handler.getLooper()) {
            handler.post(new BackgroundTask(this, 0, webView, script));
        } else {
            execute(webView, script);
        }
    }
}
