/*
 * Pairs a History entry with an Int type and a ViewModelShell product.
 */
package com.tormevia.nmg.model.subscrpition

import com.tormevia.nmg.viewmodel.ViewModelShell

class HistoryWrapper(
    val type: Int,
    val history: History,
    product: ViewModelShell
) {
    // Filled from the constructor argument
    var product: ViewModelShell? = product
        private set
}
