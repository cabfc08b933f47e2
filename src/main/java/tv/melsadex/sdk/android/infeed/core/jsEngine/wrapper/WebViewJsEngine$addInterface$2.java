/*
 * A Runnable that, once run, exposes an ApplicationInterface bridge to the engine's page scripts
 * under interfaceName, keeping engine, bridge and name from construction.
 */
package tv.melsadex.sdk.android.infeed.core.jsEngine.wrapper;

import tv.melsadex.sdk.android.infeed.core.jsEngine.bridges.ApplicationInterface;

public final class WebViewJsEngine$addInterface$2 implements Runnable {
    public final WebViewJsEngine engine;

    public final ApplicationInterface output;

    public final String interfaceName;

    @Override
    public final void run() {
        // Objects added this way become visible to page scripts from the next page load on.
        WebViewJsEngine.getWebView(engine).addJavascriptInterface(this.output, interfaceName);
    }

    public WebViewJsEngine$addInterface$2(WebViewJsEngine webViewJsEngine, ApplicationInterface applicationInterface, String str) {
        engine = webViewJsEngine;
        output = applicationInterface;
        interfaceName = str;
    }
}
