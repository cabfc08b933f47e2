/*
 * A Runnable capturing an engine, a NetworkInterface bridge and a name; running it exposes the
 * bridge to the engine's page scripts under that name.
 */
package tv.melsadex.sdk.android.infeed.core.jsEngine.wrapper;

import tv.melsadex.sdk.android.infeed.core.jsEngine.bridges.NetworkInterface;

public final class WebViewJsEngine$addInterface$5 implements Runnable {
    public final WebViewJsEngine engine;

    public final NetworkInterface output;

    public final String interfaceName;

    @Override
    public final void run() {
        // Scripts invoke the bridge's annotated methods on a WebView background thread, not the
        // main thread.
        WebViewJsEngine.getWebView(engine).addJavascriptInterface(this.output, interfaceName);
    }

    public WebViewJsEngine$addInterface$5(WebViewJsEngine webViewJsEngine, NetworkInterface networkInterface, String str) {
        engine = webViewJsEngine;
        output = networkInterface;
        interfaceName = str;
    }
}
