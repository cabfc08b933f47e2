/*
 * Wraps a share callback as a function object that forwards each call.
 */
package com.tormevia.nmg.journey.tv.detail

internal class ShareClick(val onClickShare: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClickShare()
    }
}
