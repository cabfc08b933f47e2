/*
 * Reacts to values for a map search region dialog, choosing its behavior from the type given at
 * construction.
 */
package com.tormevia.nmg.fragment

import android.view.View
import com.google.android.gms.internal.ads.a_2
import java.util.SortedMap

class MapRegionObserver(
    private val fragment: MapSearchRegionSelectionDialogFragment,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when (type) {
            0 -> {
                // Type 0 checks only that the value is a nullable SortedMap before calling f on
                // the list adapter; any other value throws ClassCastException.
                obj as SortedMap<*, *>?
                fragment.recyclerView?.adapter?.f()
            }

            else -> {
                // Only a value equal to the empty string counts as selected; null or any other
                // string takes the else branch. context!! throws when the fragment is detached.
                val selected = (obj as String?) == ""

                if (selected) {
                    fragment.allRegionIndicatorText.setTextColor(
                        a_2.c(
                            fragment.resources,
                            fragment.context!!.theme
                        )
                    )
                    fragment.allRegionIndicatorImage.visibility = View.VISIBLE
                } else {
                    fragment.allRegionIndicatorText.setTextColor(
                        a_2.B(
                            fragment.resources,
                            fragment.context!!.theme
                        )
                    )
                    fragment.allRegionIndicatorImage.visibility = View.INVISIBLE
                }
            }
        }
    }
}
