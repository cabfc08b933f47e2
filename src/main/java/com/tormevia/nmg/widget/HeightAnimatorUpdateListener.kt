/*
 * Resizes a video view on each frame of a ValueAnimator. The animated Float is read as the new
 * height in pixels, and the width is derived from it as height divided by the host view's
 * aspectRatio. The kind given at construction picks the host: 0 and 1 cast the layout to
 * NewsDetailView and resize its binding.videoView, while any other value casts it to
 * VideoDetailView and resizes binding.playerContainer. The listener keeps no state of its own.
 * Each update reads the view's layoutParams, changes them and assigns them back.
 */
package com.tormevia.nmg.widget

import android.animation.ValueAnimator
import android.widget.FrameLayout

/**
 * kind must match the concrete type of layout, otherwise the cast in onAnimationUpdate throws
 * ClassCastException on the first frame.
 */
class HeightAnimatorUpdateListener(
    private val layout: FrameLayout,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            // case 0: animation callback in NewsDetailView
            0 -> {
                val ctx = layout as NewsDetailView
                val holder = ctx.binding.videoView as MyJzvdStdNoTitleNoClarity?
                if (holder != null) {
                    val p = holder.layoutParams
                    if (p != null) {
                        // The animator must produce Float values, as ofFloat does, or this cast
                        // throws. toInt truncates toward zero, so 240.9 becomes 240.
                        val height = valueAnimator.animatedValue as Float
                        val intHeight = height.toInt()
                        p.height = intHeight
                        // Example: a height of 240 with an aspectRatio of 0.5625 gives a width of
                        // (240 / 0.5625).toInt() = 426, so aspectRatio is height over width.
                        p.width = (intHeight / ctx.aspectRatio).toInt()
                        // re-assign to view
                        val holderTwo = ctx.binding.videoView as MyJzvdStdNoTitleNoClarity?
                        if (holderTwo != null) {
                            // Assigning layoutParams back, rather than only changing the object in
                            // place, makes the view request a new layout so the new size takes
                            // effect on this frame.
                            holderTwo.layoutParams = p
                        }
                    }
                }
            }

            // case 1: animation callback in NewsDetailView (second variant)
            1 -> {
                // Kind 1 does the same resize of binding.videoView as kind 0.
                val ctx = layout as NewsDetailView
                val holder = ctx.binding.videoView as MyJzvdStdNoTitleNoClarity?
                if (holder != null) {
                    val p = holder.layoutParams
                    if (p != null) {
                        val height = valueAnimator.animatedValue as Float
                        val intHeight = height.toInt()
                        p.height = intHeight
                        p.width = (intHeight / ctx.aspectRatio).toInt()
                        val holderTwo = ctx.binding.videoView as MyJzvdStdNoTitleNoClarity?
                        if (holderTwo != null) {
                            holderTwo.layoutParams = p
                        }
                    }
                }
            }

            // case 2: animation callback in VideoDetailView
            else -> {
                // Every kind other than 0 or 1 lands here, so the layout must then be a
                // VideoDetailView.
                val ctx = layout as VideoDetailView
                val holder = ctx.binding.playerContainer
                if (holder != null) {
                    val p = holder.layoutParams
                    if (p != null) {
                        val height = valueAnimator.animatedValue as Float
                        val intHeight = height.toInt()
                        p.height = intHeight
                        p.width = (intHeight / ctx.aspectRatio).toInt()
                        val holderTwo = ctx.binding.playerContainer
                        if (holderTwo != null) {
                            holderTwo.layoutParams = p
                        }
                    }
                }
            }
        }
    }
}
