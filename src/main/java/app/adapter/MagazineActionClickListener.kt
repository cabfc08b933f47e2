/*
 * Handles a tap on a magazine row, with the action chosen by type. Type 0 downloads the issue for
 * subscribers and sends other users to the subscription screen. Type 1 can only open a downloaded
 * issue. Any other type opens the issue's detail page as a preview. Every action goes through the
 * adapter's fragment, so nothing happens while that fragment is null.
 */
package app.adapter

import android.Manifest
import android.os.Build
import android.view.View
import com.tormevia.nmg.activity.openMagazineDetail
import com.tormevia.nmg.activity.openSubscription
import com.tormevia.nmg.model.magazine.DownloadState
import com.tormevia.nmg.model.magazine.MagazineWrapper
import com.tormevia.nmg.utils.MagazineDownloader
import com.tormevia.nmg.utils.TrackingManager
import com.tbruyelle.rxpermissions3.RxPermissions

class MagazineActionClickListener(
    val adapter: MagazineAdapter,
    val magazine: MagazineWrapper,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (type == 0) {
            // In download mode a downloaded issue opens directly, and the return skips both
            // tracking and enqueueing.
            if (adapter.downloadMode && magazine.download.state == DownloadState.State.DOWNLOADED) {
                adapter.fragment?.openMagazineDetail(magazine)
                return
            }

            adapter.fragment?.let { fragment ->

                TrackingManager.instance.sendPageEvent(
                    "mag_download",
                    null,
                    fragment
                )

                // Subscribers download directly; others are sent to the subscription screen.
                if (fragment.vModel.isSubscribed.value == true) {
                    // From API 30 the download is enqueued without a permission request. Below
                    // that, both storage permissions must be granted first, and a refusal enqueues
                    // nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        MagazineDownloader.getInstance()?.enqueue(magazine.data.id, magazine.data.downloadTaskId)
                    } else {
                        RxPermissions(fragment)
                            .request(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe { granted -> if (granted) MagazineDownloader.getInstance()?.enqueue(magazine.data.id, magazine.data.downloadTaskId) }
                    }
                } else {
                    openSubscription(fragment.requireContext(), true)
                }
            }
        } else if (type == 1) {
            // Type 1 does nothing else, so outside download mode, or for an issue that is not
            // downloaded, the tap has no effect.
            if (adapter.downloadMode && magazine.download.state == DownloadState.State.DOWNLOADED) {
                adapter.fragment?.openMagazineDetail(magazine)
                return
            }
        } else {
            adapter.fragment?.let { fragment ->

                TrackingManager.instance.sendPageEvent(
                    "mag_preview", null, fragment
                )

                openMagazineDetail(
                    fragment.requireContext(), magazine.data.id, magazine.data.displayPhase
                )
            }
        }
    }
}
