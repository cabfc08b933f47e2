/*
 * Wraps the URL in a DeepLink with an empty parameter map and hands it to
 * interfaces.handleDeepLink, printing any exception.
 */
package com.tormevia.nmg.viewmodel.digitalcover

import com.tormevia.nmg.model.DeepLink
import java.util.LinkedHashMap

internal fun DigitalCoverViewModel.getInAppLink(url: String) {
    try {
        interfaces.handleDeepLink(DeepLink(url, LinkedHashMap()))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
