/*
 * Records the moment the app moves from background to resumed and, when notifyEnabled is set,
 * passes that time to the publisher of each view session in SessionRegistry. Calls that are not
 * such a transition only update the foreground flag, which is always set last.
 */
package tracking;

import adsession.FocusWrapper;

import java.util.Collections;
import java.util.Date;

import providers.MultiProvider;

import app.visibility.LifecycleTracker;

public final class ForegroundMonitor implements StateListener {
    public static final ForegroundMonitor INSTANCE;
    public MultiProvider clock;
    public LifecycleTracker listener;
    public boolean foreground;
    public boolean notifyEnabled;
    public Date lastChangeTime;

    static {
        LifecycleTracker tracker = new LifecycleTracker(1);
        ForegroundMonitor foregroundMonitor = new ForegroundMonitor();
        foregroundMonitor.clock = new MultiProvider(21);
        foregroundMonitor.listener = tracker;
        INSTANCE = foregroundMonitor;
    }

    @Override
    public final void onStateChanged(boolean appResumed) {
        if (!foreground && appResumed) {
            Date now = new Date();
            // A time not after the stored one is ignored, so lastChangeTime never moves backward.
            if (lastChangeTime == null || now.after(lastChangeTime)) {
                lastChangeTime = now;
                if (notifyEnabled) {
                    for (Object session : Collections.unmodifiableCollection(SessionRegistry.INSTANCE.viewRefs)) {
                        FocusWrapper focusWrapper = (FocusWrapper) session;
                        com.iab.omid.library.prebidorg.publisher.a_2 adSessionPublisher = focusWrapper.statePublisher;
                        Date date = lastChangeTime;
                        // Each publisher gets its own clone, so none can alter the shared
                        // lastChangeTime.
                        adSessionPublisher.c(date != null ? (Date) date.clone() : null);
                    }
                }
            }
        }
        foreground = appResumed;
    }
}
