/*
 * Captures an engine, a UserInterface bridge and a name, and registers the bridge on the engine's
 * WebView when run.
 */
package tv.melsadex.sdk.android.infeed.core.jsEngine.wrapper;

import tv.melsadex.sdk.android.infeed.core.jsEngine.bridges.UserInterface;

public final class WebViewJsEngine$addInterface$8 implements Runnable {
    public final WebViewJsEngine engine;

    public final UserInterface output;

    public final String interfaceName;

    @Override
    public final void run() {
        // Scripts can call only the bridge's methods annotated with @JavascriptInterface.
        WebViewJsEngine.getWebView(engine).addJavascriptInterface(this.output, interfaceName);
    }

    public WebViewJsEngine$addInterface$8(WebViewJsEngine webViewJsEngine, UserInterface userInterface, String str) {
        engine = webViewJsEngine;
        output = userInterface;
        interfaceName = str;
    }
}
