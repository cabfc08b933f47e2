/*
 * Loads the cover, emits it on didClickState, then emits true on viewAppearState; any exception,
 * including a failed RepositoryImp cast, emits false instead.
 */
package com.tormevia.nmg.viewmodel.digitalcover

import com.tormevia.nmg.net.RepositoryImp

internal suspend fun DigitalCoverViewModel.fetchDigitalCover() {
    try {
        val digitalCover = (api as RepositoryImp).getDigitalCover()
        didClickState.emit(digitalCover)
        viewAppearState.emit(true)
    } catch (e: Exception) {
        viewAppearState.emit(false)
        e.printStackTrace()
    }
}
