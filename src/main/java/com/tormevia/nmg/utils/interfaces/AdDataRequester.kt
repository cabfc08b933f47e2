package com.tormevia.nmg.utils.interfaces

import com.google.gson.Gson
import com.tormevia.nmg.net.RepositoryImp

internal class AdDataRequester(
    private val handler: OpenAdHandlerImplementation
) {
    suspend fun run() {
        val repo = handler.repository as RepositoryImp
        val prefs = handler.preferences

        repo.getAdData("home")?.let { prefs.setHomeAdData = Gson().toJson(it) }
        repo.getAdData("list")?.let { prefs.setListAdData = Gson().toJson(it) }
        repo.getAdData("article")?.let { prefs.setArticleAdData = Gson().toJson(it) }
        repo.getAdData("search")?.let { prefs.setSearchAdData = Gson().toJson(it) }
    }
}
