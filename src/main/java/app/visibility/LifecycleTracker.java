/*
 * Activity lifecycle callback that keeps one foreground flag. Starting an activity sets the flag,
 * and stopping one recomputes it from process importance and hasFocus(). A change is forwarded,
 * only while isTracking is set, to onStateChanged and then to the object in listener. Variant 0
 * casts that object to StateListener and any other variant casts it to se.d_2. Subclasses override
 * onStateChanged and hasFocus to add behavior.
 */
package app.visibility;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

public class LifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public final int variant;

    /**
     * Must be true for changes to be reported; isForeground is still updated while it is false.
     */
    public boolean isTracking = false;

    public boolean isForeground = false;

    /**
     * Cast on each use by variant. A non-null value of the wrong type throws ClassCastException,
     * while null is skipped.
     */
    public Object listener;

    public LifecycleTracker(int variant) {
        this.variant = variant;
    }

    private final void setBackground(boolean value) {
    }

    private final void setForeground(boolean value) {
    }

    public void onStateChanged(boolean state) {
        int i = this.variant;
    }

    /**
     * Both branches return false, so in the base class only process importance decides the result
     * of a stop.
     */
    public boolean hasFocus() {
        switch (this.variant) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        int i = this.variant;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        int i = this.variant;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        int i = this.variant;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        int i = this.variant;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        int i = this.variant;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        // Only the first start after a background state reports anything; further starts while
        // already foreground change nothing.
        switch (this.variant) {
            case 0:
                if (!this.isForeground) {
                    this.isForeground = true;
                    if (this.isTracking) {
                        onStateChanged(true);
                        StateListener stateListener = (StateListener) this.listener;
                        if (stateListener != null) {
                            stateListener.a(true);
                        }
                    }
                }
                return;
            default:
                if (!this.isForeground) {
                    this.isForeground = true;
                    if (this.isTracking) {
                        onStateChanged(true);
                        se.d_2 externalListener = (se.d_2) this.listener;
                        if (externalListener != null) {
                            externalListener.a(true);
                        }
                    }
                }
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        switch (this.variant) {
            case 0:
                // getMyMemoryState fills in this process's importance, and 100 is
                // IMPORTANCE_FOREGROUND. For example, importance 100 keeps the flag true, while
                // any other value with hasFocus() false makes it false and reports if it was true.
                ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
                ActivityManager.getMyMemoryState(processInfo);
                int importance = processInfo.importance;
                boolean foreground = true;
                if (importance != 100 && !hasFocus()) {
                    foreground = false;
                }
                // Reports only on a real change, so repeated stops while in the background send
                // nothing.
                if (this.isForeground != foreground) {
                    this.isForeground = foreground;
                    if (this.isTracking) {
                        onStateChanged(foreground);
                        StateListener stateListener = (StateListener) this.listener;
                        if (stateListener != null) {
                            stateListener.a(foreground);
                        }
                    }
                }
                return;
            default:
                // Same computation as variant 0, but the change is sent to an se.d_2 listener.
                ActivityManager.RunningAppProcessInfo otherProcessInfo = new ActivityManager.RunningAppProcessInfo();
                ActivityManager.getMyMemoryState(otherProcessInfo);
                int otherImportance = otherProcessInfo.importance;
                boolean inForeground = true;
                if (otherImportance != 100 && !hasFocus()) {
                    inForeground = false;
                }
                if (this.isForeground != inForeground) {
                    this.isForeground = inForeground;
                    if (this.isTracking) {
                        onStateChanged(inForeground);
                        se.d_2 externalListener = (se.d_2) this.listener;
                        if (externalListener != null) {
                            externalListener.a(inForeground);
                        }
                    }
                }
                return;
        }
    }
}
