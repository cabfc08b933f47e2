/*
 * Runnable that reports a load error, with its IOException and canceled flag, to one of four
 * listener kinds chosen by mode. Each mode reads the window index and media period id from a
 * different owner type in f. It also casts the listener, load task and load info to that branch's
 * own types, so callers must supply objects that match the mode. Modes 0 and 1 use source types,
 * mode 2 uses load types, and higher modes use reload types with a load.LoadInfo.
 */
package androidx.media3.exoplayer;

import android.util.Pair;

import java.io.IOException;

public final class w0_2 implements Runnable {

    // selects which event this instance forwards
    public final int a;
    public final Object f;
    public final Object g;
    public final Object b;
    public final Object c;
    public final IOException d;
    public final boolean e;

    public w0_2(Object owner, Object listener, Object loadTask, Object loadInfo, IOException error, boolean wasCanceled, int mode) {
        this.a = mode;
        this.f = owner;
        this.g = listener;
        this.b = loadTask;
        this.c = loadInfo;
        this.d = error;
        this.e = wasCanceled;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0: {
                // In mode 0 the sink comes from the z0_2 in the holder's second slot, and g is the
                // pair holding the index and period id; in the other modes g is the listener
                // itself.
                app.internal.MultiRoleHolder multiRoleHolder = (app.internal.MultiRoleHolder) this.f;
                analytics.EventSink listener = (analytics.EventSink) ((z0_2) multiRoleHolder.second).i;
                Pair pairV = (Pair) this.g;
                listener.onLoadError(((Integer) pairV.first).intValue(), (source.MediaPeriodId) pairV.second, (source.Source) this.b, (source.Metadata2) this.c, this.d, this.e);
                break;
            }
            case 1: {
                // The window index and period id come from fields b_3 and c of the p0_2 owner.
                androidx.compose.foundation.lazy.layout.p0_2 windowHolder = (androidx.compose.foundation.lazy.layout.p0_2) this.f;
                int index = windowHolder.b_3;
                ((source.LoadEventListener) this.g).onLoadError(index, (source.MediaPeriodId) windowHolder.c, (source.Source) this.b, (source.Metadata2) this.c, this.d, this.e);
                break;
            }
            case 2: {
                load.LoadOwner loadOwner = (load.LoadOwner) this.f;
                int index = loadOwner.windowIndex;
                ((load.LoadListener) this.g).onLoadError(index, loadOwner.mediaPeriodId, (load.LoadTask) this.b, (load.LoadInfo) this.c, this.d, this.e);
                break;
            }
            default: {
                // Modes 3 and above, and negative modes, arrive here.
                reload.ReloadOwner reloadOwner = (reload.ReloadOwner) this.f;
                int index = reloadOwner.windowIndex;
                ((reload.ReloadListener) this.g).onLoadError(index, reloadOwner.mediaPeriodId, (reload.ReloadTask) this.b, (load.LoadInfo) this.c, this.d, this.e);
                break;
            }
        }
    }

}
