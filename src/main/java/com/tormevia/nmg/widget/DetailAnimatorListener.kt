/*
 * Finishes a detail view's animation with the same steps whether it ends or is cancelled, choosing
 * the view and steps by type. Type 0 is an expand and 1 a collapse on a NewsDetailView; any other
 * type is a height change on a VideoDetailView.
 */
package com.tormevia.nmg.widget

import android.animation.Animator
import android.widget.FrameLayout

class DetailAnimatorListener(val layout : FrameLayout, val type: Int): Animator.AnimatorListener{

    override fun onAnimationRepeat(animation: Animator) {
        Unit
    }

    override fun onAnimationEnd(animation: Animator) {
        // Clearing the stored animator first marks that no animation of that kind is still
        // running; the cast throws if layout is not the view type the branch expects.
        when(type) {
            0-> {
                with(layout as NewsDetailView) {
                    expandAnimator = null
                    expandVideoView()
                }
            }
            1->{
                with(layout as NewsDetailView){
                    collapseAnimator = null
                    expandVideoView()
                }
            }
            else-> {
                // The video view reattaches its scroll listener and re-evaluates refresh only
                // after the height animation, and isLoadingDetail drops to false last.
                with(layout as VideoDetailView) {
                    heightAnimator = null
                    attachScrollListener()
                    updateRefreshEnabled()
                    isLoadingDetail = false
                }
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        // Android also calls onAnimationEnd after a cancel, so on cancellation these same steps
        // run a second time.
        when(type) {
            0-> {
                with(layout as NewsDetailView) {
                    expandAnimator = null
                    expandVideoView()
                }
            }
            1->{
                with(layout as NewsDetailView){
                    collapseAnimator = null
                    expandVideoView()
                }
            }
            else-> {
                with(layout as VideoDetailView) {
                    heightAnimator = null
                    attachScrollListener()
                    updateRefreshEnabled()
                    this.isLoadingDetail = false
                }
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        Unit
    }




}
