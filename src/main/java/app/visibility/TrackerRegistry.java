/*
 * Two lazily created singletons, variant 0 and variant 1, react to a boolean state. When it is
 * true, they call the static b() on ef.a_2 (variant 0) or ve.a_2 (variant 1). When it is false,
 * they remove that class's static k callback from its static handler i and set i to null.
 */
package app.visibility;

import android.database.ContentObserver;
import android.os.Handler;

public final class TrackerRegistry implements StateListener, se.d_2 {
    public static TrackerRegistry sInstance;
    public static TrackerRegistry sSecondaryInstance;

    public final int variant;

    public final Object source;

    public float currentValue;

    public ContentObserver contentObserver;

    public Object data;

    /**
     * The second argument is not stored. currentValue starts at 0, and contentObserver and data
     * start null.
     */
    public TrackerRegistry(int variant, Object unused, Object source) {
        this.variant = variant;
        this.currentValue = 0.0f;
        this.source = source;
    }

    /**
     * Builds the variant 0 instance on the first call, with an lh.a_2 as source, and returns that
     * same object afterwards.
     */
    public static TrackerRegistry getInstance() {
        if (sInstance == null) {
            lh.a_2 clock = new lh.a_2();
            qc.d_2 first = new qc.d_2();
            sInstance = new TrackerRegistry(0, first, clock);
        }
        return sInstance;
    }

    /**
     * Same lazy pattern for variant 1, with an fm.g built from 17 as source.
     */
    public static TrackerRegistry getSecondaryInstance() {
        if (sSecondaryInstance == null) {
            fm.g second = new fm.g(17);
            f6.e_2 first = new f6.e_2(18);
            sSecondaryInstance = new TrackerRegistry(1, first, second);
        }
        return sSecondaryInstance;
    }

    @Override // app.visibility.StateListener, se.d_2
    public final void a(boolean z) {
        switch (this.variant) {
            case 0:
                if (z) {
                    ef.a_2.g.getClass();
                    ef.a_2.b();
                    return;
                }
                ef.a_2 walker = ef.a_2.g;
                walker.getClass();
                Handler handler = ef.a_2.i;
                // The null check turns repeated stop calls into no-ops, because after the first
                // one i is already null.
                if (handler != null) {
                    handler.removeCallbacks(ef.a_2.k);
                    ef.a_2.i = null;
                    return;
                }
                return;
            default:
                if (z) {
                    ve.a_2.g_2.getClass();
                    ve.a_2.b();
                    return;
                }
                ve.a_2 otherWalker = ve.a_2.g_2;
                otherWalker.getClass();
                Handler otherHandler = ve.a_2.i;
                if (otherHandler != null) {
                    otherHandler.removeCallbacks(ve.a_2.k);
                    ve.a_2.i = null;
                    return;
                }
                return;
        }
    }
}
