/*
 * Process-wide singleton holding an application context that callers assign.
 */
package app.visibility;

import android.content.Context;

public final class ContextHolder {
    public Context appContext;
    public static final ContextHolder INSTANCE = new ContextHolder();
}
