/*
 * Shows the controller's dialog when shown is 0 and dismisses it otherwise, checking isShowing
 * first so repeated calls change nothing.
 */
package com.tormevia.nmg.activity.dialog

class DialogVisibilityRunnable(val dialog: DialogController, val shown: Int) : Runnable {
    override fun run() {
        when(shown){
            0 -> if (!dialog.dialog.isShowing) dialog.dialog.show()
            else -> if (dialog.dialog.isShowing) dialog.dialog.dismiss()
        }
    }
}
