/*
 * Adapts a zzds to the zzkn interface by forwarding each call to the wrapped delegate, passing
 * arguments and return values through unchanged. The class keeps no state besides that delegate,
 * so threading and null handling come entirely from zzds.
 */
package measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzds;
import com.google.android.gms.measurement.internal.zziu;
import com.google.android.gms.measurement.internal.zzix;
import com.google.android.gms.measurement.internal.zzkn;

import java.util.List;
import java.util.Map;

public final class AppMeasurementDelegate implements zzkn {
    /**
     * Target of every forwarded call; assigned once in the constructor and final afterwards.
     */
    public final zzds delegate;

    public AppMeasurementDelegate(zzds delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int zza(String name) {
        return this.delegate.zza(name);
    }

    @Override
    public final void zzb(String name) {
        this.delegate.zzb(name);
    }

    @Override
    public final void zzc(String name) {
        this.delegate.zzc(name);
    }

    /**
     * The no-argument methods do not map to same-named delegate methods: zzf forwards to zza(),
     * and zzg, zzh, zzi and zzj forward to zzf, zzg, zzh and zzi.
     */
    @Override
    public final long zzf() {
        return this.delegate.zza();
    }

    @Override
    public final String zzg() {
        return this.delegate.zzf();
    }

    @Override
    public final String zzh() {
        return this.delegate.zzg();
    }

    @Override
    public final String zzi() {
        return this.delegate.zzh();
    }

    @Override
    public final String zzj() {
        return this.delegate.zzi();
    }

    @Override
    public final Object zza(int key) {
        return this.delegate.zza(key);
    }

    /**
     * zzb and zza with (origin, name, params) stay separate, each forwarding to the delegate
     * overload of its own name.
     */
    @Override
    public final void zzb(String origin, String name, Bundle params) {
        this.delegate.zzb(origin, name, params);
    }

    @Override
    public final List zza(String origin, String pattern) {
        return this.delegate.zza(origin, pattern);
    }

    @Override
    public final void zzb(zzix listener) {
        this.delegate.zzb(listener);
    }

    @Override
    public final Map zza(String origin, String pattern, boolean includeDefaults) {
        return this.delegate.zza(origin, pattern, includeDefaults);
    }

    @Override
    public final void zza(String origin, String name, Bundle params) {
        this.delegate.zza(origin, name, params);
    }

    @Override
    public final void zza(String origin, String name, Bundle params, long timestamp) {
        this.delegate.zza(origin, name, params, timestamp);
    }

    @Override
    public final void zza(zzix listener) {
        this.delegate.zza(listener);
    }

    @Override
    public final void zza(Bundle params) {
        this.delegate.zza(params);
    }

    @Override
    public final void zza(zziu logger) {
        this.delegate.zza(logger);
    }
}
