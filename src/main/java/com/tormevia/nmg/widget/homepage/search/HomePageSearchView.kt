/*
 * Shows a view model's rotating search text as this text view's hint; setViewModel both attaches
 * the model and starts observing it.
 */
package com.tormevia.nmg.widget.homepage.search

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.tormevia.nmg.fragment.SearchListener
import com.tormevia.nmg.viewmodel.homepage.HomePageSearchViewModel

/**
 * The home header's search box: it shows the hot keyword that its view model is rotating.
 */
class HomePageSearchView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var listener: SearchListener? = null
    private lateinit var searchViewModel: HomePageSearchViewModel

    fun setListener(listener: SearchListener) {
        this.listener = listener
    }

    fun setViewModel(viewModel: HomePageSearchViewModel) {
        searchViewModel = viewModel
        // The observer is added only if a lifecycle owner is found at this call, so call this once
        // the view is attached; each new searchText value replaces the hint.
        findViewTreeLifecycleOwner()?.let { owner -> viewModel.searchText.observe(owner) { hint = it } }
    }

    /**
     * Throws UninitializedPropertyAccessException if setViewModel has not run yet.
     */
    fun getViewModel(): HomePageSearchViewModel = searchViewModel
}
