/*
 * A deferred task that registers a CoreOutput bridge under the given name on the engine's WebView;
 * the fields hold what run needs until it executes.
 */
package tv.melsadex.sdk.android.infeed.core.jsEngine.wrapper;

import tv.melsadex.sdk.android.infeed.core.jsEngine.bridges.CoreOutput;

public final class WebViewJsEngine$addInterface$1 implements Runnable {
    public final WebViewJsEngine engine;

    public final CoreOutput output;

    public final String interfaceName;

    @Override
    public final void run() {
        // getWebView fails here if the engine's view has not been created yet.
        WebViewJsEngine.getWebView(engine).addJavascriptInterface(this.output, interfaceName);
    }

    public WebViewJsEngine$addInterface$1(WebViewJsEngine webViewJsEngine, CoreOutput coreOutput, String str) {
        engine = webViewJsEngine;
        output = coreOutput;
        interfaceName = str;
    }
}
