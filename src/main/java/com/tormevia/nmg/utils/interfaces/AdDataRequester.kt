/*
 * Fetches ad data for four placements from the handler's repository and stores each one as JSON in
 * the handler's preferences.
 */
package com.tormevia.nmg.utils.interfaces

import com.google.gson.Gson
import com.tormevia.nmg.net.RepositoryImp

internal class AdDataRequester(
    private val handler: OpenAdHandlerImplementation
) {
    suspend fun run() {
        val repo = handler.repository as RepositoryImp
        val prefs = handler.preferences

        // A null result skips the write, keeping the earlier JSON for that placement.
        repo.getAdData("home")?.let { prefs.adHomeDataJson = Gson().toJson(it) }
        repo.getAdData("list")?.let { prefs.adListDataJson = Gson().toJson(it) }
        repo.getAdData("article")?.let { prefs.adArticleDataJson = Gson().toJson(it) }
        repo.getAdData("search")?.let { prefs.adSearchDataJson = Gson().toJson(it) }
    }
}
