package com.tormevia.nmg.utils

import android.text.Editable
import androidx.databinding.h_2

/** Text-change callback bound to [attrChange]; invoking it always throws. */
internal fun setListeners(attrChange: h_2): (Editable) -> Unit = {
    throw NullPointerException()
}
