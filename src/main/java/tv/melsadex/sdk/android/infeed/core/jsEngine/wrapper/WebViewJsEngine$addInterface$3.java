/*
 * Holds an engine, a DeviceInterface bridge and a name, and on run adds the bridge to the engine's
 * WebView so scripts reach it by that name.
 */
package tv.melsadex.sdk.android.infeed.core.jsEngine.wrapper;

import tv.melsadex.sdk.android.infeed.core.jsEngine.bridges.DeviceInterface;

public final class WebViewJsEngine$addInterface$3 implements Runnable {
    public final WebViewJsEngine engine;

    public final DeviceInterface output;

    public final String interfaceName;

    @Override
    public final void run() {
        // This must run after the engine's view exists, since getWebView fails on null.
        WebViewJsEngine.getWebView(engine).addJavascriptInterface(this.output, interfaceName);
    }

    public WebViewJsEngine$addInterface$3(WebViewJsEngine webViewJsEngine, DeviceInterface deviceInterface, String str) {
        engine = webViewJsEngine;
        output = deviceInterface;
        interfaceName = str;
    }
}
