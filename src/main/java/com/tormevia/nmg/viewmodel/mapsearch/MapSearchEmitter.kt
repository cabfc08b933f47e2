/*
 * Passes a value to target.j by kind, but only when the value carries something. Kinds 0, 2, 4 and
 * any other number need a Pair whose second is exactly true. Kind 1 needs a non-empty list and
 * kind 3 a non-empty string. Kind 5 passes any value other than the empty string. Every call
 * returns Unit, whether or not the value was passed on.
 */
package com.tormevia.nmg.viewmodel.mapsearch

import androidx.lifecycle.s0_2
import callback.CallbackHolder

class MapSearchEmitter(
    val target: s0_2,
    val kind: Int
) : CallbackHolder {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                (o as Pair<*, Boolean?>?)?.run {
                    // A null pair, or a second of false or null, drops the value; when it passes,
                    // the whole pair is given to target.j, not just its first.
                    if (second == true) {
                        target.j(
                            o
                        )
                    }
                }
            }
            1 -> {
                if (!(o as List<*>?).isNullOrEmpty()) {
                    target.j(
                        o
                    )
                }
            }
            2 -> {
                (o as Pair<*, Boolean?>?)?.run {
                    if (second == true) {
                        target.j(
                            o
                        )
                    }
                }
            }
            3 -> {
                if (!(o as String?).isNullOrEmpty()) {
                    target.j(
                        o
                    )
                }
            }
            4 -> {
                (o as Pair<*, Boolean?>?)?.run {
                    if (second == true) {
                        target.j(
                            o
                        )
                    }
                }
            }
            5 -> {
                // Unlike kind 3, a null string passes this check and is passed to target.j.
                if ((o as String?) != "") {
                    target.j(
                        o
                    )
                }
            }
            else -> {
                (o as Pair<*, Boolean?>?)?.run {
                    if (second == true) {
                        target.j(
                            o
                        )
                    }
                }
            }
        }
        return Unit
    }
}
