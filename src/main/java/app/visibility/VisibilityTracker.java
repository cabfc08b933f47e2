/*
 * Singleton listener that reacts only to a change from false to true. It stamps the current time
 * and, while sessionsActive is set, gives each ad session's publisher a copy of that time.
 */
package app.visibility;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

public final class VisibilityTracker implements StateListener {
    public static final VisibilityTracker INSTANCE;
    public lh.a_2 clock;
    public boolean lastState;
    public Date lastTimestamp;
    public LifecycleTracker tracker;
    public boolean sessionsActive;

    static {
        LifecycleTracker lifecycleTracker = new LifecycleTracker(0);
        VisibilityTracker visibilityTracker = new VisibilityTracker();
        visibilityTracker.clock = new lh.a_2();
        visibilityTracker.tracker = lifecycleTracker;
        INSTANCE = visibilityTracker;
    }

    @Override // app.visibility.StateListener
    public final void a(boolean state) {
        if (!this.lastState && state) {
            this.clock.getClass();
            Date date = new Date();
            Date previous = this.lastTimestamp;
            // lastTimestamp moves forward only when the new time is later. If the clock steps
            // back, the old stamp stays and no session is notified.
            if (previous == null || date.after(previous)) {
                this.lastTimestamp = date;
                if (this.sessionsActive) {
                    Iterator it = Collections.unmodifiableCollection(SessionRegistry.INSTANCE.adSessions).iterator();
                    while (it.hasNext()) {
                        ze.g session = (ze.g) it.next();
                        Date current = this.lastTimestamp;
                        com.iab.omid.library.teadstv.publisher.a_2 publisher = session.e;
                        // Each publisher gets its own clone, so none can change lastTimestamp
                        // through it.
                        publisher.c(current != null ? (Date) current.clone() : null);
                    }
                }
            }
        }
        // Updated on every call, so a later true only counts after a false has been seen.
        this.lastState = state;
    }
}
