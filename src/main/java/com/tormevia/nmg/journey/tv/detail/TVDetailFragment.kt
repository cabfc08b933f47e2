/*
 * Hosts the TV detail screen as a Compose view inside a fragment. The fragment shares an
 * activity-scoped TVDetailViewModel, resolves it on attach, hands it to TVDetailView, and clears
 * its data on destroy.
 */
package com.tormevia.nmg.journey.tv.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.theme.AppTheme

class TVDetailFragment : Fragment() {
    /**
     * Typed as TVDetailHost but created as TVDetailViewModel, which is why the casts below hold.
     */
    val activityViewModel: TVDetailHost by activityViewModels<TVDetailViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Resolves the shared view model as soon as the fragment is attached
        activityViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it follows the
            // fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    TVDetailView(viewLifecycleOwner, activityViewModel as TVDetailViewModel)
                }
            }
        }
    }

    /**
     * Only the data is cleared here; the view model itself stays with the activity.
     */
    override fun onDestroy() {
        (activityViewModel as TVDetailViewModel).clearData()
        super.onDestroy()
    }

}
