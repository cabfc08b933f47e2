/*
 * Lifecycle tracker that reacts to state changes and answers focus queries from the shared
 * SessionRegistry lists, read through unmodifiable views. On a change, for each entry in sessions
 * whose publisher's a_3.get() is non-null, it passes publisher.i(), "setState" and "foregrounded"
 * or "backgrounded" to e_2.b. hasFocus reports true when any view in viewRefs currently has window
 * focus.
 */
package tracking;

import android.view.View;

import adsession.FocusWrapper;

import java.util.Collections;

import app.visibility.LifecycleTracker;

public final class ActivityLifecycleTracker extends LifecycleTracker {
    public static final ActivityLifecycleTracker INSTANCE = new ActivityLifecycleTracker(1);

    @Override
    public final void onStateChanged(boolean foregroundActivity) {
        for (Object session : Collections.unmodifiableCollection(SessionRegistry.INSTANCE.sessions)) {
            FocusWrapper wrapper = (FocusWrapper) session;
            com.iab.omid.library.prebidorg.publisher.a_2 publisher = wrapper.statePublisher;
            if (publisher.a_3.get() != null) {
                String state = foregroundActivity ? "foregrounded" : "backgrounded";
                com.facebook.appevents.internal.e_2.b(publisher.i(), "setState", state);
            }
        }
    }

    @Override
    public final boolean hasFocus() {
        // Reads viewRefs, not sessions; cleared view references give null and are skipped, and the
        // first focused view ends the loop with true.
        for (Object session : Collections.unmodifiableCollection(SessionRegistry.INSTANCE.viewRefs)) {
            FocusWrapper wrapper = (FocusWrapper) session;
            View v = (View) wrapper.viewReference.get();
            if (v != null && v.hasWindowFocus()) {
                return true;
            }
        }
        return false;
    }

    public ActivityLifecycleTracker(int i) {
        super(i);
    }
}
