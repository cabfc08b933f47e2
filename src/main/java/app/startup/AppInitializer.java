/*
 * Runs one-time startup wiring for the application context. It builds the session manager in the
 * tracker registry, registers activity lifecycle callbacks, caches the UI mode service, display
 * density and window manager, listens for HDMI audio plug broadcasts, and starts foreground
 * tracking. A flag on the shared initState object makes repeated calls return early. The
 * foreground monitor keeps its own started flag as a second guard.
 */
package app.startup;

import android.app.ActivityManager;
import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.WindowManager;

import androidx.compose.runtime.a0_2;

import tracking.LifecycleTracker;
import tracking.TrackerRegistry;

import com.iab.omid.library.prebidorg.adsession.OutputDeviceStatus;

import receiver.HdmiAudioReceiver;

import observer.ProcessObserver;

import app.network.UiModeHelper;

import validation.OffsetFactory;

import session.SessionManager2;

import lifecycle.ActivityLifecycleTracker;
import lifecycle.AppContextHolder;
import lifecycle.ForegroundMonitor;

import device.OutputDeviceHolder;
import device.WindowMetricsHolder;

public abstract class AppInitializer {
    public static final a0_2 initState = new a0_2(7);

    public static void initialize(Context context) {
        a0_2 state = initState;
        Context appCtx = context.getApplicationContext();
        // The null check runs before the early return, so it applies on every call, not only the
        // first.
        OffsetFactory.checkNotNull(appCtx, "Application Context cannot be null");
        if (state.b) return;

        // The run-once flag is set before any wiring, so if a step fails later a repeated call
        // will not retry it.
        state.b = true;

        TrackerRegistry registry = TrackerRegistry.getInstance();
        Object lock = registry.lock;
        registry.sessionManager = new SessionManager2(
                new Handler(),
                appCtx,
                new ProcessObserver(17),
                registry
        );

        ActivityLifecycleTracker pageLifecycleTracker = ActivityLifecycleTracker.instance;
        // Lifecycle callbacks can only be registered on an Application, so any other context type
        // skips this step.
        if (appCtx instanceof Application) {
            Application application = (Application) appCtx;
            application.registerActivityLifecycleCallbacks(pageLifecycleTracker);
        }

        // UI mode
        UiModeHelper.uiModeManager = (UiModeManager) appCtx.getSystemService("uimode");

        // Window metrics
        WindowManager previousWindowManager = WindowMetricsHolder.windowManager;
        // Density is refreshed on each first initialization, together with the window manager
        // obtained from the same context.
        WindowMetricsHolder.density = appCtx.getResources().getDisplayMetrics().density;
        WindowMetricsHolder.windowManager = (WindowManager) appCtx.getSystemService("window");

        // HDMI audio device tracking
        OutputDeviceStatus outputDeviceStatus = OutputDeviceHolder.currentStatus;
        IntentFilter filter = new IntentFilter("android.media.action.HDMI_AUDIO_PLUG");
        appCtx.registerReceiver(new HdmiAudioReceiver(1), filter);

        AppContextHolder.instance.context = appCtx.getApplicationContext();

        // Foreground state tracking
        ForegroundMonitor foregrondMonitor = ForegroundMonitor.instance;

        // Foreground tracking is guarded separately by the monitor's started flag, so its
        // callbacks are registered at most once.
        if (!foregrondMonitor.started) {

            LifecycleTracker tracker = foregrondMonitor.lifecycleTracker;

            tracker.getClass();
            if (appCtx instanceof Application) {
                Application application = (Application) appCtx;
                application.registerActivityLifecycleCallbacks(tracker);
            }
            tracker.listener = foregrondMonitor;
            tracker.registered = true;

            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // Importance 100 is IMPORTANCE_FOREGROUND, so the tracker starts as foreground only
            // when the process currently is.
            tracker.foreground = runningAppProcessInfo.importance == 100;

            // The monitor copies the tracker's initial value, so both agree before any lifecycle
            // event arrives.
            foregrondMonitor.foreground = tracker.foreground;
            foregrondMonitor.started = true;
        }
    }
}
