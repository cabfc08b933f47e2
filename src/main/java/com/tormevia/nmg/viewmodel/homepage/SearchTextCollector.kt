/*
 * Forwards each keyword emitted by the rotation flow into the view model's searchText via
 * postValue.
 */
package com.tormevia.nmg.viewmodel.homepage

import kotlinx.coroutines.flow.FlowCollector

class SearchTextCollector(private val viewModel: HomePageSearchViewModel):FlowCollector<String> {
    override suspend fun emit(value: String) {
        viewModel.searchText.postValue(value)
    }
}
