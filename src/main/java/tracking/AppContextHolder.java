/*
 * Process-wide singleton holding one mutable Context, null until something assigns it.
 */
package tracking;

import android.content.Context;

public final class AppContextHolder {

    public static final AppContextHolder INSTANCE = new AppContextHolder();
    public Context context;
}
