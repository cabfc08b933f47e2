/*
 * Pairs an in-app link's target page name with its parameters.
 */
package com.tormevia.nmg.model

data class NMGInAppLinkData(val page: String, val params: NMGInAppLinkParams)
