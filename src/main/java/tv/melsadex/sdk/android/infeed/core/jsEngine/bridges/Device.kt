/*
 * Exposes device facts to JavaScript in a WebView through @JavascriptInterface methods, which the
 * WebView calls on its own background thread rather than the main thread. Most getters first call
 * DeviceAndContext.b with the application context, then return a static field of DeviceAndContext,
 * so that step is repeated on every call. Brand and model come straight from Build, os and env are
 * fixed strings, and the power-save flag is read from PowerManager each time.
 */
package tv.melsadex.sdk.android.infeed.core.jsEngine.bridges

import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.webkit.JavascriptInterface

internal class Device(context: Context) : DeviceInterface {

    @JavascriptInterface
    override fun osVersion(): String {
        tv.melsadex.sdk.android.utils.DeviceAndContext.b(appContext)

        return tv.melsadex.sdk.android.utils.DeviceAndContext.j
    }

    @JavascriptInterface
    override fun os() = "Android"

    /**
     * Although it is declared after the first methods, this initializer runs in the constructor,
     * so appContext is set before any script call; the application context is held, not the passed
     * context.
     */
    private val appContext = context.applicationContext

    @JavascriptInterface
    fun carrier(): String {
        tv.melsadex.sdk.android.utils.DeviceAndContext.b(appContext)

        return tv.melsadex.sdk.android.utils.DeviceAndContext.l
    }

    @JavascriptInterface
    fun brand(): String {
        return Build.BRAND
    }

    @JavascriptInterface
    fun device(): String {
        return Build.MODEL
    }

    @JavascriptInterface
    fun family(): String {
        tv.melsadex.sdk.android.utils.DeviceAndContext.b(appContext)

        return tv.melsadex.sdk.android.utils.DeviceAndContext.i
    }

    @JavascriptInterface
    fun country(): String {
        tv.melsadex.sdk.android.utils.DeviceAndContext.b(appContext)

        return tv.melsadex.sdk.android.utils.DeviceAndContext.k
    }

    @JavascriptInterface
    fun language(): String {
        tv.melsadex.sdk.android.utils.DeviceAndContext.b(appContext)

        return tv.melsadex.sdk.android.utils.DeviceAndContext.g
    }

    @JavascriptInterface
    fun env(): String {
        return "sdk-inapp"
    }

    @JavascriptInterface
    fun screenWidth(): Int {
        tv.melsadex.sdk.android.utils.DeviceAndContext.b(appContext)

        // Here b is read as a property of DeviceAndContext, separate from the b(appContext) call
        // just above.
        return tv.melsadex.sdk.android.utils.DeviceAndContext.b.widthPixels
    }

    @JavascriptInterface
    fun screenHeight(): Int {
        tv.melsadex.sdk.android.utils.DeviceAndContext.b(appContext)

        return tv.melsadex.sdk.android.utils.DeviceAndContext.b.heightPixels
    }

    @JavascriptInterface
    fun batteryLevel(): String {
        // Unlike most getters here, this one returns the battery value without calling
        // DeviceAndContext.b first.
        return tv.melsadex.sdk.android.utils.DeviceAndContext.a(appContext)
    }

    @JavascriptInterface
    fun batteryPowerSaving(): Boolean {
        return (appContext.getSystemService(Context.POWER_SERVICE) as PowerManager).isPowerSaveMode
    }

    @JavascriptInterface
    fun network(): String {
        tv.melsadex.sdk.android.utils.DeviceAndContext.b(appContext)

        return tv.melsadex.sdk.android.utils.DeviceAndContext.m
    }
}
