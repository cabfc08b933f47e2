/*
 * Deferred registration of an SDKInterface bridge: on run, the stored object is bound to the
 * engine's WebView under the stored name.
 */
package tv.melsadex.sdk.android.infeed.core.jsEngine.wrapper;

import tv.melsadex.sdk.android.infeed.core.jsEngine.bridges.SDKInterface;

public final class WebViewJsEngine$addInterface$7 implements Runnable {
    public final WebViewJsEngine engine;

    public final SDKInterface output;

    public final String interfaceName;

    @Override
    public final void run() {
        // getWebView throws rather than returning null when the view is missing.
        WebViewJsEngine.getWebView(engine).addJavascriptInterface(this.output, interfaceName);
    }

    public WebViewJsEngine$addInterface$7(WebViewJsEngine webViewJsEngine, SDKInterface sdkInterface, String str) {
        engine = webViewJsEngine;
        output = sdkInterface;
        interfaceName = str;
    }
}
