/*
 * Sends a search keyword to the API and returns its suggested keywords.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.HotKeyword

suspend fun RepositoryImp.getSuggestions(keyword: String): List<HotKeyword> {
    return api.fetchKeywordSuggestions(keyword)
}
