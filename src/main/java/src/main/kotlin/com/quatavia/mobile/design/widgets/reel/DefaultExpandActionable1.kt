package com.quatavia.mobile.design.widgets.reel

import androidx.compose.runtime.Composer

/**
 * Cuts the content to the maximum length, leaves room for the expand text and drops
 * trailing whitespace and dots; returns an empty string when the content already fits.
 */
internal class DefaultExpandActionable1 internal constructor(
    private val text: String
) : Function4<String, Int, Composer?, Int, String> {
    override fun invoke(content: String, textMaxLength: Int, composer: Composer?, changed: Int): String {
        val composerImpl = composer as androidx.compose.runtime.o_2
        // This group is opened here and must be closed by the later call, on every path.
        composerImpl.T(-1067521533)
        val length = content.length
        var result = ""
        // Content that is empty or already within the maximum yields an empty string.
        if (length > 0 && content.length > textMaxLength) {
            val truncated = content.substring(0, textMaxLength)
            // Example: content of 120 characters, a maximum of 100 and expand text of 10
            // characters gives 100 characters, then roughly 90.
            val shortened = kotlin.text.o_2.H(text.length, truncated)
            // The loop scans back from the end; if every character is whitespace or a dot, the
            // result stays empty.
            for (index in kotlin.text.o_2.K(shortened) downTo 0) {
                val ch = shortened[index]
                if (!Character.isWhitespace(ch) && ch != '.') {
                    result = shortened.substring(0, index + 1)
                    break
                }
            }
        }
        composerImpl.p(false)
        return result
    }
}
