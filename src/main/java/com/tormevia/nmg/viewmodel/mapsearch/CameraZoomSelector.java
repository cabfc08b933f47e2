/*
 * Lets a caller pick a boxed Float zoom from two nullable camera positions through Kotlin's
 * two-argument function interface.
 */
package com.tormevia.nmg.viewmodel.mapsearch;

import kotlin.jvm.functions.Function2;

import com.google.android.gms.maps.model.CameraPosition;

// Returns the zoom of the first non-null camera position, or 0.
public final class CameraZoomSelector implements Function2<Object, Object, Object> {

    @Override // callbacks.ItemClickListener
    public final Object invoke(Object obj, Object obj2) {
        // Either argument that is neither null nor a CameraPosition makes these casts throw
        // ClassCastException.
        CameraPosition it = (CameraPosition) obj;
        CameraPosition it2 = (CameraPosition) obj2;
        if (it != null) {
            return Float.valueOf(it.zoom);
        }
        // With both arguments null the result is 0.0f.
        return it2 != null ? Float.valueOf(it2.zoom) : Float.valueOf(0.0f);
    }
}
