/*
 * Fetches the popular keywords list directly from the API.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.HotKeyword

suspend fun RepositoryImp.loadHotKeywords(): List<HotKeyword> {
    return api.fetchPopularKeywords()
}
