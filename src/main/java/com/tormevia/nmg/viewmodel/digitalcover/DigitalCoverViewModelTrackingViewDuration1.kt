/*
 * Builds a duration Bundle only if both stamps are non-zero and end exceeds start; for example,
 * end 5000 and start 2000 give "3000", else Bundle.EMPTY.
 */
package com.tormevia.nmg.viewmodel.digitalcover

import android.os.Bundle

internal fun DigitalCoverViewModel.trackingViewDuration(end: Long, start: Long): Bundle {
    return if (start != 0L && end != 0L && end > start) {
        Bundle().apply {
            putString("video_id", "nil")
            putString("item_name", (didClickState.value)?.gaTitle)
            putString("video_exact_duration", (end - start).toString())
        }
    } else {
        Bundle.EMPTY
    }
}
