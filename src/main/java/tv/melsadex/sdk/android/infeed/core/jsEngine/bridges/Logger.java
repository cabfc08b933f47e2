/*
 * Lets page scripts write to the Android log: each method passes its string, tagged
 * "LoggerBridge", to the Log call of the matching level, with fatal mapped to Log.wtf.
 */
package tv.melsadex.sdk.android.infeed.core.jsEngine.bridges;

import android.util.Log;
import android.webkit.JavascriptInterface;

import k.s.b.Intrinsics;

public final class Logger implements LoggerInterface {
    @JavascriptInterface
    public void debug(String value) {
        Intrinsics.f(value, "value");
        Log.d("LoggerBridge", value);
    }

    @JavascriptInterface
    public void error(String value) {
        Intrinsics.f(value, "value");
        Log.e("LoggerBridge", value);
    }

    @JavascriptInterface
    public void fatal(String value) {
        Intrinsics.f(value, "value");
        // What Log.wtf does beyond logging depends on system settings.
        Log.wtf("LoggerBridge", value);
    }

    @Override
    @JavascriptInterface
    public void verbose(String value) {
        Intrinsics.f(value, "value");
        Log.v("LoggerBridge", value);
    }

    @JavascriptInterface
    public void warning(String value) {
        Intrinsics.f(value, "value");
        Log.w("LoggerBridge", value);
    }
}
