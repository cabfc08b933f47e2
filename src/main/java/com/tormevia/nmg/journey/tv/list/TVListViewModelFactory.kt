/*
 * Builds a TVListViewModel from the stored category id and title, passing every model it creates
 * the same ListRepository held by this factory.
 */
package com.tormevia.nmg.journey.tv.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TVListViewModelFactory(
    private val categoryId: String?,
    private val sectionTitle: String?
) : ViewModelProvider.Factory {
    private val repository: ListRepository = ListRepository()

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TVListViewModel(repository, categoryId, sectionTitle) as T
    }
}
