/*
 * One Runnable type that holds up to three untyped objects and does one of eleven unrelated jobs
 * when run, picked by the kind number fixed at construction. The jobs are: running a script in a
 * WebView, calling an app-links helper, passing a map to a receiver, reporting a future's boolean,
 * pausing with backoff after a crash report, updating work constraint proxies, settling an app bar
 * fling, queuing a work spec, forwarding a string and object, posting a callable's result to a
 * handler, and producing a file through top.zibin.luban. Callers must fill target, primary and
 * secondary with exactly the types that kind casts to.
 */
package app.visibility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.h1_2;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;
import androidx.work.o_2;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.appbar.AppBarLayout;
import com.tormevia.nmg.activity.ActivityNavigator;

import g5.n_2;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import app.internal.k_2;

public final class BackgroundTask implements Runnable {

    /**
     * Selects the branch taken in run(); it cannot change after construction.
     */
    public final int kind;

    /**
     * The meaning and type of target, primary and secondary differ per kind; each cast in run()
     * shows what that kind expects.
     */
    public Object target;

    public Object primary;

    public Object secondary;

    /**
     * Leaves all three slots null, so they must be assigned before run() for any kind that casts
     * them.
     */
    public BackgroundTask(int kind) {
        this.kind = kind;
    }

    /**
     * The boolean is ignored, and the argument order here is primary, secondary, target.
     */
    public BackgroundTask(Object primary, Object secondary, Object target, int kind, boolean flag) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.target = target;
    }

    /**
     * Always kind 2; note that the map goes into primary and the key into secondary.
     */
    public BackgroundTask(k_2 target, String secondary, Map primary) {
        this.kind = 2;
        this.target = target;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Order is target, kind, primary, secondary. WebViewBridge uses this for kind 0, with the
     * WebView as primary and the script as secondary.
     */
    public BackgroundTask(Object target, int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.target = target;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj;
        switch (this.kind) {
            case 0:
                ((WebViewBridge) this.target).getClass();
                // Reached when callMethod posts to the view's handler, so the script runs on that
                // handler's thread.
                WebViewBridge.execute((WebView) this.primary, (String) this.secondary);
                return;
            case 1:
                // Skips the call when s7.a_2.b reports this runnable. Any Throwable from the
                // helper goes to s7.a_2.a and does not leave run().
                if (s7.a_2.b(this)) {
                    return;
                }
                try {
                    com.facebook.applinks.a_2.g((Context) this.primary, (String) this.secondary, (ActivityNavigator) this.target);
                    return;
                } catch (Throwable th) {
                    s7.a_2.a(this, th);
                    return;
                }
            case 2:
                k_2 receiver = (k_2) this.target;
                String key = (String) this.secondary;
                Map values = (Map) this.primary;
                receiver.v(key, values);
                return;
            case 3:
                // Starts as true, so an interrupted or failed get() still reports true to g5.f_2.b
                // together with the string in secondary.
                boolean result = true;
                try {
                    result = (Boolean) ((androidx.work.impl.utils.futures.i_2) this.target).get();
                } catch (InterruptedException | ExecutionException ignored) {
                }
                ((g5.f_2) this.primary).b((String) this.secondary, result);
                return;
            case 4:
                gc.c_2 queue = (gc.c_2) this.target;
                com.google.firebase.crashlytics.internal.common.a_2 report = (com.google.firebase.crashlytics.internal.common.a_2) this.primary;
                TaskCompletionSource completionSource = (TaskCompletionSource) this.secondary;
                // Hands the report to queue.b first, then resets the counter in queue.i.c, then
                // computes the pause.
                queue.b(report, completionSource);
                ((AtomicInteger) queue.i.c).set(0);
                // The delay in ms is 60000 / a times b raised to queue.a(), capped at 3,600,000.
                // For example, a = 1, b = 2 and exponent 3 give 60000 * 8 = 480000 ms, logged as
                // "480.00 s".
                double baseDelay = 60000.0d / queue.a;
                double exponent = queue.a();
                double backoff = Math.pow(queue.b, exponent);
                // Exponential backoff, capped at one hour
                double delay = Math.min(3600000.0d, backoff * baseDelay);
                StringBuilder sb = new StringBuilder();
                sb.append("Delay for: ");
                sb.append(String.format(Locale.US, "%.2f", Double.valueOf(delay / 1000.0d)));
                sb.append(" s for report: ");
                sb.append(report.b);
                String message = sb.toString();
                // Level 3 is Log.DEBUG; the message string is built even when that level is off.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", message, null);
                }
                try {
                    // Blocks this thread for the whole delay; an interrupt just ends the run
                    // early.
                    Thread.sleep((long) delay);
                    return;
                } catch (InterruptedException ignored) {
                    return;
                }
            case 5:
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.target;
                Context context = (Context) this.secondary;
                Intent intent = (Intent) this.primary;
                // A missing extra reads as false. The finally block makes pendingResult.finish()
                // run even if logging or a proxy update throws, which an asynchronous broadcast
                // result requires.
                try {
                    boolean batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    StringBuilder builder = new StringBuilder();
                    builder.append("Updating proxies: (BatteryNotLowProxy (");
                    builder.append(batteryNotLow);
                    builder.append("), BatteryChargingProxy (");
                    builder.append(batteryCharging);
                    builder.append("), StorageNotLowProxy (");
                    builder.append(storageNotLow);
                    builder.append("), NetworkStateProxy (");
                    builder.append(networkState);
                    builder.append("), ");
                    o_2.d().a(ConstraintProxyUpdateReceiver.a, builder.toString());
                    p5.k_2.a(context, ConstraintProxy$BatteryNotLowProxy.class, batteryNotLow);
                    p5.k_2.a(context, ConstraintProxy$BatteryChargingProxy.class, batteryCharging);
                    p5.k_2.a(context, ConstraintProxy$StorageNotLowProxy.class, storageNotLow);
                    p5.k_2.a(context, ConstraintProxy$NetworkStateProxy.class, networkState);
                    return;
                } finally {
                    pendingResult.finish();
                }
            case 6:
                View view = (View) this.secondary;
                // A null view, or a null scroller in headerBehavior.d, ends the loop without doing
                // anything.
                if (view != null) {
                    ja.d_2 headerBehavior = (ja.d_2) this.target;
                    if (headerBehavior.d != null) {
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.primary;
                        // While the scroller is still moving, the header is placed at its current
                        // y and this task is reposted for the next animation frame. Once it stops,
                        // the settling steps below run once.
                        if (headerBehavior.d.computeScrollOffset()) {
                            headerBehavior.w(coordinatorLayout, view, headerBehavior.d.getCurrY());
                            view.postOnAnimation(this);
                            return;
                        }
                        // Assumes the behavior is an AppBarLayout.BaseBehavior and the view an
                        // AppBarLayout; other types throw ClassCastException.
                        AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) headerBehavior;
                        AppBarLayout appBarLayout = (AppBarLayout) view;
                        baseBehavior.B(coordinatorLayout, appBarLayout);
                        if (appBarLayout.l) {
                            appBarLayout.g(appBarLayout.h(AppBarLayout.BaseBehavior.y(coordinatorLayout)));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 7:
                o5.o_2 workSpec = ((WorkDatabase) this.primary).s().j((String) this.secondary);
                // Records the spec only when it is found and b() is true. Under lock c, the id
                // maps to the spec in f, the spec joins g, and all of g is passed to h.K.
                if (workSpec != null && workSpec.b()) {
                    synchronized (((n5.a_2) this.target).c) {
                        ((n5.a_2) this.target).f.put((String) this.secondary, workSpec);
                        ((n5.a_2) this.target).g.add(workSpec);
                        n5.a_2 dispatcher = (n5.a_2) this.target;
                        dispatcher.h.K(dispatcher.g);
                    }
                }
                return;
            case 8:
                ((n_2) this.primary).l.h((String) this.secondary, (com.facebook.applinks.a_2) this.target);
                return;
            case 9:
                try {
                    // Any exception from call() becomes a null result. The result and the q1.f_2
                    // in secondary are then posted to the handler in target inside an h1_2 built
                    // with 21.
                    obj = ((q1.e_2) this.primary).call();
                } catch (Exception ignored) {
                    obj = null;
                }
                ((Handler) this.target).post(new h1_2((q1.f_2) this.secondary, 21, obj, false));
                return;
            // Every kind outside 0 to 9, negative values included, lands here.
            default:
                try {
                    top.zibin.luban.d_2 compressor = (top.zibin.luban.d_2) this.target;
                    Handler startHandler = compressor.d;
                    // Messages sent on handler d are: what 1 before work starts, 0 with the
                    // resulting File on success, and 2 with the IOException on failure. Other
                    // exception types are not caught and leave run().
                    startHandler.sendMessage(startHandler.obtainMessage(1));
                    File file = top.zibin.luban.d_2.a(compressor, (Context) this.primary, (top.zibin.luban.b_2) this.secondary);
                    Handler successHandler = compressor.d;
                    successHandler.sendMessage(successHandler.obtainMessage(0, file));
                    return;
                } catch (IOException e) {
                    Handler errorHandler = ((top.zibin.luban.d_2) this.target).d;
                    errorHandler.sendMessage(errorHandler.obtainMessage(2, e));
                    return;
                }
        }
    }
}
