/*
 * Deferred registration of a LoggerInterface bridge: run binds the stored object to the engine's
 * WebView under the stored interface name.
 */
package tv.melsadex.sdk.android.infeed.core.jsEngine.wrapper;

import tv.melsadex.sdk.android.infeed.core.jsEngine.bridges.LoggerInterface;

public final class WebViewJsEngine$addInterface$4 implements Runnable {
    public final WebViewJsEngine engine;

    public final LoggerInterface output;

    public final String interfaceName;

    @Override
    public final void run() {
        // A second object registered under the same name replaces the first in the WebView.
        WebViewJsEngine.getWebView(engine).addJavascriptInterface(this.output, interfaceName);
    }

    public WebViewJsEngine$addInterface$4(WebViewJsEngine webViewJsEngine, LoggerInterface loggerInterface, String str) {
        engine = webViewJsEngine;
        output = loggerInterface;
        interfaceName = str;
    }
}
