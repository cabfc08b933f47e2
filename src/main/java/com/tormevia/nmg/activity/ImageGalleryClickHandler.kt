/*
 * Handles clicks on the image gallery screen, with the action code picking the behaviour. Action
 * ACTIVITY_FINISH closes the activity. Any other code shares the activity's current bitmap, but
 * only if storage write permission is granted. Without it, a permission request is started
 * instead, and the user must tap again after granting.
 */
package com.tormevia.nmg.activity

import android.Manifest
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.tormevia.nmg.utils.AppUtils

class ImageGalleryClickHandler(val activity: ImageGalleryActivity, val action: Int) : View.OnClickListener {

    companion object {
        const val ACTIVITY_FINISH = 0
    }

    override fun onClick(view: View?) {
        val host = this.activity
        when (action) {
            ACTIVITY_FINISH -> {
                host.finish()
            }
            else -> {
                // Does nothing at all while the activity has no bitmap loaded.
                host.bitmap?.let {
                    // A result of -1 is PackageManager.PERMISSION_DENIED, so the share is skipped
                    // and the system permission dialog is shown, with 100 as the request code
                    // passed back to the activity.
                    if (ContextCompat.checkSelfPermission(host.applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1) {
                        // We don't have permission so prompt the user
                        ActivityCompat.requestPermissions(
                                host,
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                100
                        )
                    }else {
                        AppUtils.shareBitmap(host, it)
                    }
                }
            }
        }
    }

}
