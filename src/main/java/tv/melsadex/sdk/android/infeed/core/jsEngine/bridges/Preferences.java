/*
 * Gives page scripts string access to the app's default SharedPreferences. set always writes
 * strings, and get returns any readable stored type as a string, or an empty string when nothing
 * fits.
 */
package tv.melsadex.sdk.android.infeed.core.jsEngine.bridges;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.JavascriptInterface;

import k.s.b.Intrinsics;

import tv.melsadex.logger.ConsoleLog;

public final class Preferences implements PreferencesInterface {
    public final Context applicationContext;

    public Preferences(Context context) {
        Intrinsics.f(context, "context");
        applicationContext = context.getApplicationContext();
    }

    @JavascriptInterface
    public String get(String key) {
        Intrinsics.f(key, "key");
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        // The stored type is unknown: try string, then int, then boolean
        try {
            // A missing key returns "" here. getString throws ClassCastException for a non-string
            // value, which moves control to the int branch, so a key holding 5 yields "5" and one
            // holding true yields "true".
            String string = sharedPref.getString(key, "");
            Intrinsics.b(string, "sharedPref.getString(key, DEFAULT_VALUE)");
            return string;
        } catch (Exception stringError) {
            try {
                return String.valueOf(sharedPref.getInt(key, 0));
            } catch (Exception intError) {
                try {
                    return String.valueOf(sharedPref.getBoolean(key, false));
                } catch (Exception booleanError) {
                    // A value of another stored type, such as a long or float, fails all three
                    // reads and comes back as "".
                    return "";
                }
            }
        }
    }

    @JavascriptInterface
    public void set(String key, String value) {
        Intrinsics.f(key, "key");
        Intrinsics.f(value, "value");
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
        if (editor == null) {
            ConsoleLog.warning("ContentValues", "SP Editor is null when trying to set the " + key + " value");
            return;
        }
        editor.putString(key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following get already sees the value.
        editor.apply();
    }
}
