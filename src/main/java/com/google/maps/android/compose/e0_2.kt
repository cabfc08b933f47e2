/*
 * Forwards each my-location click to the callback that `a` yields at click time.
 */
package com.google.maps.android.compose

import android.location.Location
import com.google.android.gms.maps.GoogleMap

class e0_2(@JvmField val a: kotlin.reflect.h_2<*>) : GoogleMap.OnMyLocationClickListener {
    /**
     * If `a` yields null, the click is ignored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onMyLocationClick(location: Location) {
        (a.invoke() as ((Any?) -> Any?)?)?.invoke(location)
    }
}
