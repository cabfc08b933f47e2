/*
 * Answers JavaScript queries about the host app. Each getter hands the stored context to
 * DeviceAndContext.initialize and then returns one of that helper's static fields (build, id, name
 * or version). canOpenUrl returns true for every url it is given.
 */
package tv.melsadex.sdk.android.infeed.core.jsEngine.bridges;

import android.content.Context;
import android.webkit.JavascriptInterface;

import k.s.b.Intrinsics;

import tv.melsadex.sdk.android.utils.DeviceAndContext;

public final class Application implements ApplicationInterface {
    /**
     * Keeps the application context rather than the caller's, so the bridge does not hold on to an
     * activity or other short-lived context.
     */
    public final Context applicationContext;

    public Application(Context context) {
        Intrinsics.f(context, "context");
        applicationContext = context.getApplicationContext();
    }

    @JavascriptInterface
    public String build() {
        // initialize comes before every read, so the static field is read only after the helper
        // has been handed a context, even on the first bridge call.
        DeviceAndContext.initialize(applicationContext);
        String appBuild = DeviceAndContext.appBuild;
        Intrinsics.b(appBuild, "DeviceAndContext.getAppBuild(context)");
        return appBuild;
    }

    @Override
    @JavascriptInterface
    public String bundleId() {
        DeviceAndContext.initialize(applicationContext);
        String appId = DeviceAndContext.appId;
        Intrinsics.b(appId, "DeviceAndContext.getAppId(context)");
        return appId;
    }

    @JavascriptInterface
    public boolean canOpenUrl(String url) {
        Intrinsics.f(url, "url");
        return true;
    }

    @Override
    @JavascriptInterface
    public String name() {
        DeviceAndContext.initialize(applicationContext);
        String appName = DeviceAndContext.appName;
        Intrinsics.b(appName, "DeviceAndContext.getAppName(context)");
        return appName;
    }

    @Override
    @JavascriptInterface
    public String version() {
        DeviceAndContext.initialize(applicationContext);
        String appVersion = DeviceAndContext.appVersion;
        Intrinsics.b(appVersion, "DeviceAndContext.getAppVersion(context)");
        return appVersion;
    }
}
