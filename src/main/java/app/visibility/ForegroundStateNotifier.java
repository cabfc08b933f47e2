/*
 * A LifecycleTracker subclass that pushes foreground and background changes into session web
 * views. It answers focus checks from ad session views, reading the shared lists in
 * SessionRegistry without changing them.
 */
package app.visibility;

import android.view.View;

import java.util.Collections;
import java.util.Iterator;

public final class ForegroundStateNotifier extends LifecycleTracker {
    public static final ForegroundStateNotifier INSTANCE = new ForegroundStateNotifier(0);

    public ForegroundStateNotifier(int variant) {
        super(variant);
    }

    @Override // app.visibility.LifecycleTracker
    public final void onStateChanged(boolean z) {
        // For each view session whose publisher's a_3 reference still holds a value, calls
        // setState with "foregrounded" or "backgrounded" on the publisher's WebView.
        Iterator it = Collections.unmodifiableCollection(SessionRegistry.INSTANCE.viewSessions).iterator();
        while (it.hasNext()) {
            ze.g session = (ze.g) it.next();
            com.iab.omid.library.teadstv.publisher.a_2 publisher = session.e;
            if (publisher.a_3.get() != null) {
                String str = z ? "foregrounded" : "backgrounded";
                WebViewBridge webViewBridge = WebViewBridge.INSTANCE;
                webViewBridge.callMethod(publisher.i(), "setState", str);
            }
        }
    }

    @Override // app.visibility.LifecycleTracker
    public final boolean hasFocus() {
        Iterator it = Collections.unmodifiableCollection(SessionRegistry.INSTANCE.adSessions).iterator();
        while (it.hasNext()) {
            ze.g session = (ze.g) it.next();
            View view = (View) session.d.get();
            if (view != null && view.hasWindowFocus()) {
                return true;
            }
        }
        return false;
    }
}
