/*
 * Runs JavaScript in a WebView. The constructor posts a task to the main looper that creates and
 * configures the CleanWebview. evaluate posts each script to the same handler, so the main-thread
 * queue keeps them in order and a script posted after construction finds the view ready. execute
 * only hands a command's script to evaluate.
 */
package tv.melsadex.sdk.android.infeed.core.jsEngine.wrapper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import k.s.b.Intrinsics;
import k.y.a;

import tv.melsadex.logger.ConsoleLog;
import tv.melsadex.sdk.android.engine.ui.view.viewUtils.CleanWebview;
import tv.melsadex.sdk.android.engine.web.commander.webview.ChromeClient;
import tv.melsadex.sdk.android.infeed.core.jsEngine.JSEngine;
import tv.melsadex.sdk.android.infeed.core.jsEngine.JsCommand;
import tv.melsadex.sdk.android.utils.DefaultWebViewClient;
import tv.melsadex.sdk.android.utils.DeviceAndContext;

public final class WebViewJsEngine implements JSEngine {
    /**
     * The view stays null until the constructor's posted task runs, and getWebView fails while it
     * is null.
     */
    public CleanWebview webView;
    public final Context context;
    public final boolean debug;
    /**
     * Bound to the main looper, so every task posted here runs on the main thread.
     */
    public final Handler handler;

    public WebViewJsEngine(Context context, boolean debug) {
        Intrinsics.f(context, "context");
        this.context = context;
        this.debug = debug;
        handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public final void run() {
                WebViewJsEngine.this.webView = new CleanWebview(WebViewJsEngine.this.context);
                WebSettings settings2 = WebViewJsEngine.getWebView(WebViewJsEngine.this).getSettings();
                Intrinsics.b(settings2, "engine.settings");
                settings2.setJavaScriptEnabled(true);
                WebSettings settings3 = WebViewJsEngine.getWebView(WebViewJsEngine.this).getSettings();
                Intrinsics.b(settings3, "engine.settings");
                settings3.setDomStorageEnabled(true);
                WebSettings settings4 = WebViewJsEngine.getWebView(WebViewJsEngine.this).getSettings();
                Intrinsics.b(settings4, "engine.settings");
                DeviceAndContext.initialize(WebViewJsEngine.this.context);
                settings4.setUserAgentString(DeviceAndContext.userAgent);
                WebViewJsEngine.getWebView(WebViewJsEngine.this).getSettings().setAppCacheEnabled(false);
                WebSettings settings5 = WebViewJsEngine.getWebView(WebViewJsEngine.this).getSettings();
                Intrinsics.b(settings5, "engine.settings");
                // Mode 2 is LOAD_NO_CACHE and the app cache is switched off above, so loads skip
                // the cache.
                settings5.setCacheMode(2);
                WebSettings settings6 = WebViewJsEngine.getWebView(WebViewJsEngine.this).getSettings();
                Intrinsics.b(settings6, "engine.settings");
                // Mode 2 is MIXED_CONTENT_COMPATIBILITY_MODE, which lets a secure page load some
                // insecure content.
                settings6.setMixedContentMode(2);
                WebViewJsEngine.getWebView(WebViewJsEngine.this).setWebViewClient(new DefaultWebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        Intrinsics.f(view, "view");
                        Intrinsics.f(url, "url");
                        // After the first page load, fall back to the plain client
                        WebViewJsEngine.getWebView(WebViewJsEngine.this).setWebViewClient(new DefaultWebViewClient());
                    }
                });
                // Remote debugging follows the debug flag, and this setting applies to every
                // WebView in the process.
                WebView.setWebContentsDebuggingEnabled(WebViewJsEngine.this.debug);
                WebViewJsEngine.getWebView(WebViewJsEngine.this).setWebChromeClient(new ChromeClient(true));
            }
        });
    }

    public static final CleanWebview getWebView(WebViewJsEngine engine) {
        CleanWebview cleanWebView = engine.webView;
        // When the field is still null, Intrinsics.o is called and then throw null, so this never
        // returns null and the caller gets an exception.
        if (cleanWebView == null) {
            Intrinsics.o("engine");
            throw null;
        }
        return cleanWebView;
    }

    public void evaluate(String script) {
        Intrinsics.f(script, "script");
        // Scripts that pass the check for either visibility name are not logged; all others are
        // logged with a ----> prefix.
        if (!(a.a(script, "assetVisibilityChange", false, 2) ||
                a.a(script, "visibilityChange", false, 2))) {
            ConsoleLog.debug("JSEngine", "---->" + script);
        }
        handler.post(new Runnable() {
            @Override
            public final void run() {
                // This runs on the main thread after the view was created, and the null callback
                // discards the script's result.
                WebViewJsEngine.getWebView(WebViewJsEngine.this).evaluateJavascript(script, null);
            }
        });
    }

    public void execute(JsCommand command) {
        Intrinsics.f(command, "command");
        evaluate(command.script);
    }
}
