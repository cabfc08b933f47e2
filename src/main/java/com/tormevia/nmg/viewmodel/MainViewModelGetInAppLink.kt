/*
 * Asks the repository to resolve a URL into an in-app page and calls the matching listener method.
 * Any exception from the lookup or the navigation falls back to opening the raw url with openIab.
 */
package com.tormevia.nmg.viewmodel

import com.tormevia.nmg.activity.HomeTabActionListener

internal suspend fun MainViewModel.getInAppLink(
    url: String,
    deviceToken: String,
    navigateInterface: HomeTabActionListener
) {
    try {
        val resp = _repository.getInAppLink(url, deviceToken)
        // Pages are matched as exact strings. An unknown page, or a missing parameter that the
        // page needs, ends without any navigation.
        when (resp.page) {
            "search" -> resp.params.keyword?.let { navigateInterface.openSearch(it) }
            "post" -> resp.params.id?.let { navigateInterface.openPost(it, null) }
            "kissdir" -> navigateInterface.openKissdir()
            "emag" -> navigateInterface.openEmag()
            "tag" -> {
                // A tag only opens when both id and name are present. If either is null, nothing
                // happens.
                if (resp.params.id != null && resp.params.name != null)
                    navigateInterface.openTag(resp.params.id, resp.params.name)
            }
            "maps" -> navigateInterface.openMaps(resp.params)
            "subscription" -> navigateInterface.openSubscription()
            "daldatix-product" -> resp.params.slug?.let { navigateInterface.openItripProduct(it) }
            "daldatix" -> navigateInterface.openDaldatix()
            "daldatix-review" -> resp.params.slug?.let { navigateInterface.openItripReview(it) }
            "daldatix-reward" -> resp.params.slug?.let { navigateInterface.openItripReward(it) }
            "daldatix-event" -> resp.params.slug?.let { navigateInterface.openItripEvent(it) }
            "iab" -> resp.params.url?.let { navigateInterface.openIab(it) }
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        navigateInterface.openIab(url)
    }
}
