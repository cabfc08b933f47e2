/*
 * Binds a URL to a callback, calling it with that URL when invoked.
 */
package com.tormevia.nmg.journey.tv.detail

internal class LandingUrlClick(val landingUrl: String, val onClickLink: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        onClickLink(landingUrl)
    }
}
