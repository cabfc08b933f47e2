/*
 * Declares initTab with an empty body, so calling it returns immediately.
 */
package com.tormevia.nmg.journey.tv.detail

suspend fun TVDetailViewModel.initTab() {

}
