package com.tormevia.nmg.model.subscrpition

import com.tormevia.nmg.viewmodel.ViewModelShell

/**
 * type and history are kept exactly as passed in.
 */
class HistoryWrapper(
    val type: Int,
    val history: History,
    product: ViewModelShell
) {
    // Not filled from the constructor argument, so it stays null
    var product: ViewModelShell? = null
        private set
}
