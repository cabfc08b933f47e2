/*
 * Dispatches on kind: kind 0 computes a shortened string from a String and a length, and the other
 * kinds each show one loading-status widget for a box scope and a LoadDataStatusModel. Kind 1 and
 * any kind outside 0 to 3 call MessageText, kind 2 calls LoadingIndicator and kind 3 calls
 * MessageTextAlt. The widget branches share one flag routine: they fill the 6 and 0x30 bit groups
 * from the composer's f() answers, skip through L() when allowed and pass the flags on masked with
 * 0x7e.
 */
package com.quatavia.mobile.design.widgets.reel

import androidx.compose.runtime.l_2
import androidx.compose.runtime.p_2
import com.tormevia.nmg.journey.widget.LoadDataStatusModel
import com.tormevia.nmg.journey.widget.LoadingIndicator
import com.tormevia.nmg.journey.widget.MessageText
import com.tormevia.nmg.journey.widget.MessageTextAlt
import kotlin.text.q_2

class ReelComposeLambda(val kind: Int) : (Any?, Any?, Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        when (kind) {
            0 -> {
                val content = p1 as String
                val maxLength = p2 as Int
                val composer = p3 as p_2

                // An empty result means nothing was cut: empty content, or content no longer than
                // maxLength, returns "".
                var result = ""
                // S and p(false) wrap both the cutting and the non-cutting path, so each runs once
                // per call whatever the length.
                composer.S(-1067521533)
                // Example: 20 chars with maxLength 12 keeps the first 12 before the trailing trim,
                // which works on the result of q_2.G(5, truncated). A negative maxLength passes
                // this test for non-empty content and makes substring throw.
                if (content.length > 0 && content.length > maxLength) {
                    val truncated = content.substring(0, maxLength)
                    // Drop trailing blanks and dots
                    result = q_2.G(5, truncated).trimEnd { Character.isWhitespace(it) || it == '.' }
                }
                composer.p(false)
                return result
            }
            1 -> {
                val boxScope = p1 as androidx.compose.foundation.layout.p_2
                val loadingStatusData = p2 as LoadDataStatusModel
                val composer = p3 as l_2
                val flags = p4 as Int

                var newFlags = flags
                // Bit group 6 records boxScope, 4 when f() returns true and 2 otherwise, and is
                // filled only when the caller left both bits clear; the 0x30 group does the same
                // for loadingStatusData with 0x20 and 0x10.
                if (flags and 6 == 0) {
                    newFlags = flags or if ((composer as p_2).f(boxScope)) 4 else 2
                }
                if (flags and 0x30 == 0) {
                    newFlags = newFlags or if ((composer as p_2).f(loadingStatusData)) 0x20 else 0x10
                }
                // Skipping needs (newFlags and 0x93) == 0x92 and x() true. Example: flags 0x80
                // with both answers false gives 0x92 and may skip; a true answer for boxScope
                // gives 0x94, masked 0x90, so MessageText runs with 0x94 and 0x7e = 0x14.
                if (newFlags and 0x93 == 0x92 && (composer as p_2).x()) {
                    composer.L()
                } else {
                    MessageText(boxScope, loadingStatusData, composer, newFlags and 0x7e)
                }
                return Unit
            }
            2 -> {
                val boxScope = p1 as androidx.compose.foundation.layout.p_2
                val loadingStatusData = p2 as LoadDataStatusModel
                val composer = p3 as l_2
                val flags = p4 as Int

                var newFlags = flags
                if (flags and 6 == 0) {
                    newFlags = flags or if ((composer as p_2).f(boxScope)) 4 else 2
                }
                if (flags and 0x30 == 0) {
                    newFlags = newFlags or if ((composer as p_2).f(loadingStatusData)) 0x20 else 0x10
                }
                // Same flag routine as kind 1; only the widget differs.
                if (newFlags and 0x93 == 0x92 && (composer as p_2).x()) {
                    composer.L()
                } else {
                    LoadingIndicator(boxScope, loadingStatusData, composer, newFlags and 0x7e)
                }
                return Unit
            }
            3 -> {
                val boxScope = p1 as androidx.compose.foundation.layout.p_2
                val loadingStatusData = p2 as LoadDataStatusModel
                val composer = p3 as l_2
                val flags = p4 as Int

                var newFlags = flags
                if (flags and 6 == 0) {
                    newFlags = flags or if ((composer as p_2).f(boxScope)) 4 else 2
                }
                if (flags and 0x30 == 0) {
                    newFlags = newFlags or if ((composer as p_2).f(loadingStatusData)) 0x20 else 0x10
                }
                if (newFlags and 0x93 == 0x92 && (composer as p_2).x()) {
                    composer.L()
                } else {
                    MessageTextAlt(boxScope, loadingStatusData, composer, newFlags and 0x7e)
                }
                return Unit
            }
            else -> {
                val boxScope = p1 as androidx.compose.foundation.layout.p_2
                val loadingStatusData = p2 as LoadDataStatusModel
                val composer = p3 as l_2
                val flags = p4 as Int

                var newFlags = flags
                if (flags and 6 == 0) {
                    newFlags = flags or if ((composer as p_2).f(boxScope)) 4 else 2
                }
                if (flags and 0x30 == 0) {
                    newFlags = newFlags or if ((composer as p_2).f(loadingStatusData)) 0x20 else 0x10
                }
                // Identical to kind 1, so any kind outside 0 to 3 also shows MessageText.
                if (newFlags and 0x93 == 0x92 && (composer as p_2).x()) {
                    composer.L()
                } else {
                    MessageText(boxScope, loadingStatusData, composer, newFlags and 0x7e)
                }
                return Unit
            }
        }
    }

}
