/*
 * Acts as one function object whose behaviour is chosen by kind. Kind 0 wraps the screen in the
 * AppColors theme, kind 1 renders TVDetailView for a TVDetailFragment target, and any other kind
 * forwards a reaction click to a TVDetailViewModel target. The casts of target, p1 and p2 throw
 * ClassCastException when the arguments do not match the kind.
 */
package com.tormevia.nmg.journey.tv.detail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import app.theme.ColorSchemeSnapshot
import entity.Reaction
import app.theme.AppColors

class TVDetailLambda(
    val target: Any,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer2 = p1 as Composer
                val changed1 = p2 as Int
                // Skip recomposition when nothing changed
                if ((changed1 and 3) != 2 || !composer2.skipping) {
                    // The themed content reuses this class with kind 1 and the same target, so a
                    // kind 0 instance needs a TVDetailFragment target.
                    AppColors(ColorSchemeSnapshot(), null, null, rememberComposableLambda(-1680581915, true, TVDetailLambda(target, 1), composer2), composer2, 3072, 6)
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            1 -> {
                val composer2 = p1 as Composer
                val changed1 = p2 as Int
                if ((changed1 and 3) != 2 || !composer2.skipping) {
                    val fragment = target as TVDetailFragment
                    TVDetailView(fragment.viewLifecycleOwner, fragment.activityViewModel.value, composer2, 0)
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            else -> {
                val index = p1 as Int
                val reaction = p2 as Reaction
                val viewModel = target as TVDetailViewModel
                // The reaction is applied to the view model first, and the same reaction is then
                // reported as a like click.
                viewModel.onClickReaction(index, reaction)
                viewModel.onVideoDetailLikeClick(reaction)
            }
        }
        return Unit
    }
}
