/*
 * Forwards each point-of-interest click to the callback that `a` yields at click time.
 */
package com.google.maps.android.compose

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.PointOfInterest

class f0_2(@JvmField val a: kotlin.reflect.h_2<*>) : GoogleMap.OnPoiClickListener {
    /**
     * If `a` yields null, the click is ignored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onPoiClick(poi: PointOfInterest) {
        (a.invoke() as ((Any?) -> Any?)?)?.invoke(poi)
    }
}
