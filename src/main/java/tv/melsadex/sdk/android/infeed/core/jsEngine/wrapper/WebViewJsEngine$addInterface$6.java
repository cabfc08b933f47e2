/*
 * A Runnable that adds a PreferencesInterface bridge to the engine's WebView under interfaceName
 * when it runs, keeping all three values from construction.
 */
package tv.melsadex.sdk.android.infeed.core.jsEngine.wrapper;

import tv.melsadex.sdk.android.infeed.core.jsEngine.bridges.PreferencesInterface;

public final class WebViewJsEngine$addInterface$6 implements Runnable {
    public final WebViewJsEngine engine;

    public final PreferencesInterface output;

    public final String interfaceName;

    @Override
    public final void run() {
        // Page scripts can reach the bridge only once a page loads after this registration.
        WebViewJsEngine.getWebView(engine).addJavascriptInterface(this.output, interfaceName);
    }

    public WebViewJsEngine$addInterface$6(WebViewJsEngine webViewJsEngine, PreferencesInterface preferencesInterface, String str) {
        engine = webViewJsEngine;
        output = preferencesInterface;
        interfaceName = str;
    }
}
