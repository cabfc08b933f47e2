/*
 * Delivers a loaded image into a view chosen by the integer kind, which also decides how both the
 * target and the loaded value are cast. Kind 0 expects an OnBoardingDialogFragment and a Bitmap:
 * it shows the bitmap and resizes the image view through OnBoardingDialogFragment.fitImage. Kinds
 * 1 and 3 expect a CardViewHolder, kind 2 a HeaderViewHolder and any other kind a
 * FooterViewHolder, each receiving a Drawable as its background. If the kind does not match the
 * target or value, the cast throws ClassCastException. Clearing a load leaves the views unchanged.
 */
package com.tormevia.nmg.activity.dialog

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import targets.BaseTarget
import viewholders.CardViewHolder
import viewholders.FooterViewHolder
import viewholders.HeaderViewHolder

class ImageTarget(val target: Any, val kind: Int) : BaseTarget(0) {
    override fun onResourceReady(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as OnBoardingDialogFragment
                val bitmap = value as Bitmap
                // Only the onboarding branch catches exceptions; a failure while setting or sizing
                // the image is printed and the load is otherwise ignored.
                try {
                    fragment.binding.image.setImageBitmap(bitmap)
                    // fitImage adjusts this params object, which is then assigned back so the view
                    // lays itself out again with the new size.
                    val imageLayoutParams = fragment.binding.image.layoutParams
                    OnBoardingDialogFragment.fitImage(fragment, bitmap, imageLayoutParams )
                    fragment.binding.image.layoutParams = imageLayoutParams
                } catch (e: Exception){
                    e.printStackTrace()
                }
                return
            }
            1 -> {
                val view = target as CardViewHolder
                val image  = value as Drawable
                view.backgroundView.background = image
                return
            }
            2 -> {
                val view = target as HeaderViewHolder
                val image  = value as Drawable
                view.backgroundView.background = image
                return
            }
            3 -> {
                val view = target as CardViewHolder
                val image  = value as Drawable
                view.backgroundView.background = image
                return
            }
            else -> {
                // Every kind other than 0 to 3, including negative values, is treated as a footer.
                val view = target as FooterViewHolder
                val image  = value as Drawable
                view.backgroundView.background = image
                return
            }
        }
    }

    /**
     * Nothing is released when the load is cleared, so the last image stays on its view.
     */
    override fun onLoadCleared(drawable: Drawable?) {
        when (kind) {
            else -> return
        }
    }


}
