/*
 * Emits a skip click, then passes "skip_btn_click" with the tracker's fields to t_2.N.
 */
package com.tormevia.nmg.viewmodel.logininmain

import androidx.fragment.app.t_2

suspend fun LoginInMainViewModel.emitSkip() {
    skipClicks.emit(Unit)

    loginTracker.apply {
        t_2.N(c, "skip_btn_click", b)
    }
}
