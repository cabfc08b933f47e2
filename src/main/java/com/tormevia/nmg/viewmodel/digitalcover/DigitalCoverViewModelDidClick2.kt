/*
 * Handles a cover tap: with a non-empty token it launches a background deep-link call for the
 * landing URL, then returns that URL, or "" if there is none.
 */
package com.tormevia.nmg.viewmodel.digitalcover

import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.model.DigitalCoverModel
import kotlinx.coroutines.launch

internal fun DigitalCoverViewModel.didClick(model: DigitalCoverModel?): String {
    if (!(preferences.token.isNullOrEmpty())) {
        model?.landingUrl?.let { deeplink ->
            viewModelScope.launch(dispatchers.default) {
                getInAppLink(deeplink)
            }
        }
    }
    // Returns at once; the launched getInAppLink call may not have run yet.
    return model?.landingUrl ?: ""
}
