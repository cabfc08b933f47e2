/*
 * Runnable whose mode picks one of six jobs. Mode 0 reports a DRM session acquisition to an
 * analytics sink. Mode 1 passes a value to a c_2 object. Modes 2 to 4 dispatch a stored action to
 * every unreleased holder in one of three copy-on-write holder sets. Higher modes report a session
 * acquisition to a session sink. Fields c and d are untyped and are cast differently per mode, so
 * the caller must pair each mode with matching objects.
 */
package androidx.media3.exoplayer;

import android.util.Pair;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArraySet;

public final class v0 implements Runnable {

    // selects which event this instance forwards
    public final int a;
    public final Object c;
    public final int b;
    public final Object d;

    public v0(Object source, int eventFlag, Object payload, int mode) {
        this.a = mode;
        this.c = source;
        this.b = eventFlag;
        this.d = payload;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0: {
                // The pair in d carries the Integer window index and the media period id, and b is
                // passed as the extra int.
                analytics.EventSink listener = (analytics.EventSink) ((z0_2) ((app.internal.MultiRoleHolder) this.c).second).i;
                Pair pairV = (Pair) this.d;
                listener.onDrmSessionAcquired(((Integer) pairV.first).intValue(), (source.MediaPeriodId) pairV.second, this.b);
                break;
            }
            case 1: {
                ((androidx.profileinstaller.c_2) ((androidx.compose.foundation.lazy.staggeredgrid.n_2) this.c).c).m(this.b, (Serializable) this.d);
                break;
            }
            case 2: {
                // Iterating a CopyOnWriteArraySet walks a snapshot, so holders added or removed
                // during dispatch do not disturb this loop; released holders are skipped.
                for (exoutil.ListenerHolder holder : (CopyOnWriteArraySet<exoutil.ListenerHolder>) this.c) {
                    if (!holder.released) {
                        int flag = this.b;
                        // A flag of -1 means no flag: the holder is still marked flagged and still
                        // gets the event, but nothing goes into its flag set. For example b = 5
                        // adds 5 and then forwards, while b = -1 only sets flagged and forwards.
                        if (flag != -1) {
                            holder.flags.add(flag);
                        }
                        holder.flagged = true;
                        ((exoutil.V2Forwarder) this.d).forwardToV2Player(holder.listener);
                    }
                }
                break;
            }
            case 3: {
                // Same loop as mode 2, over Media3 listener holders, with d invoked as a
                // ListenerAction.
                for (util.ListenerHolder listenerHolder : (CopyOnWriteArraySet<util.ListenerHolder>) this.c) {
                    if (!listenerHolder.released) {
                        int flag = this.b;
                        if (flag != -1) {
                            listenerHolder.flags.add(flag);
                        }
                        listenerHolder.flagged = true;
                        ((util.ListenerAction) this.d).invoke(listenerHolder.listener);
                    }
                }
                break;
            }
            case 4: {
                // Same loop again for the third holder type, with d as that type's forwarder.
                for (teadsutil.ListenerHolder holder : (CopyOnWriteArraySet<teadsutil.ListenerHolder>) this.c) {
                    if (!holder.released) {
                        int flag = this.b;
                        if (flag != -1) {
                            holder.flags.add(flag);
                        }
                        holder.flagged = true;
                        ((teadsutil.MelsadexForwarder) this.d).forwardToMelsadexListener(holder.listener);
                    }
                }
                break;
            }
            default: {
                // Modes 5 and above land here. c must be a SessionHolder, whose index and period
                // id are passed with b to the sink in d.
                session.SessionHolder sessionHolder = (session.SessionHolder) this.c;
                int index = sessionHolder.index;
                ((session.SessionSink) this.d).onSessionAcquired(index, sessionHolder.mediaPeriodId, this.b);
                break;
            }
        }
    }

    /**
     * Stores the same fields as the first constructor but takes the payload before the flag.
     */
    public v0(Object source, Object payload, int eventFlag, int mode) {
        this.a = mode;
        this.c = source;
        this.d = payload;
        this.b = eventFlag;
    }

}
