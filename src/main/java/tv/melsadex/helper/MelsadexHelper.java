/*
 * Keeps a process-wide registry of banner adapter listeners, keyed by their hash codes and held
 * through weak references. initialize must run before attachListener, detachListener or
 * getINSTANCE, because each goes through requireInstance, which throws while no instance is set.
 * setINSTANCE can replace or clear it. Callers keep the int returned by attachListener so they can
 * later look the listener up or remove it.
 */
package tv.melsadex.helper;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import k.s.b.DefaultConstructorMarker;

public final class MelsadexHelper {

    /**
     * Values are weak, so a listener nothing else references can be collected; getListener then
     * returns null even though its key is still present.
     */
    public final HashMap<Integer, WeakReference<MelsadexBannerAdapterListener>> listeners = new HashMap<>();
    public static MelsadexHelper sInstance;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        public final MelsadexHelper requireInstance() {
            if (MelsadexHelper.sInstance == null) {
                // Thrown instead of returning null whenever initialize has not run or setINSTANCE
                // stored null.
                throw new NullPointerException("You need to call MelsadexHelper.initialize before accessing INSTANCE");
            }
            return MelsadexHelper.sInstance;
        }
    }

    public static final int attachListener(MelsadexBannerAdapterListener listener) {
        MelsadexHelper helper = Companion.requireInstance();
        if (helper != null) {
            // The key is the listener's hashCode, so two listeners with equal hash codes share one
            // slot and the later one replaces the earlier.
            helper.listeners.put(listener.hashCode(), new WeakReference<>(listener));
        }
        // The returned id is the key used above; pass it to detachListener or getListener.
        return listener.hashCode();
    }

    public static final WeakReference<MelsadexBannerAdapterListener> detachListener(int id) {
        MelsadexHelper helper = Companion.requireInstance();
        if (helper != null) {
            return helper.listeners.remove(Integer.valueOf(id));
        }
        return null;
    }

    public static final void initialize() {
        // Each call installs a fresh instance, which drops every listener registered before it.
        sInstance = new MelsadexHelper();



    }

    public final MelsadexBannerAdapterListener getListener(int id) {
        WeakReference weakReference = (WeakReference) this.listeners.get(Integer.valueOf(id));
        if (weakReference != null) {
            return (MelsadexBannerAdapterListener) weakReference.get();
        }
        return null;
    }

    public static final MelsadexHelper getINSTANCE() {
        return Companion.requireInstance();
    }

    public static final void setINSTANCE(MelsadexHelper instance) {
        MelsadexHelper.sInstance = instance;
    }
}
