/*
 * A single callback type whose behaviour is fixed by callbackId at construction. invoke casts its
 * argument to the type that id expects, and a payload of another type throws ClassCastException.
 * Ids 0 to 2 download, preview or open a magazine with its download folder. Id 3 appends magazines
 * to the adapter, and id 4 opens a columnist's tag list. Ids 5 to 7 adjust the list layout and the
 * refresh indicator, while id 8 and every other id share a news item. invoke always returns Unit
 * to fit the (Any?) -> Any? signature.
 */
package com.tormevia.nmg.fragment

import android.Manifest
import android.os.Build
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tormevia.nmg.activity.openMagazineDetail
import com.tormevia.nmg.activity.openMagazineDetailWithFolder
import com.tormevia.nmg.activity.openSubscription
import com.tormevia.nmg.activity.openTagList
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.model.columnist.Columnist
import com.tormevia.nmg.model.magazine.MagazineWrapper
import com.tormevia.nmg.utils.MagazineDownloader
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.viewmodel.paidzone.PaidZoneViewModel
import hk.gotrip.mobileapp.R
import com.tbruyelle.rxpermissions3.RxPermissions

class MagazineActionHandler(val fragment: PaidZoneFragment, val callbackId: Int) :
    (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (callbackId) {
            0 -> {
                val wrapper = o as MagazineWrapper
                TrackingManager.instance.sendPageEvent("mag_download", null, fragment)
                // Downloading needs the subscribed value to be exactly true; a null or false value
                // sends the user to the subscription screen instead.
                if (fragment.getViewModel2().subscribedLiveData.value == true) {
                    // From API 30 the download is queued directly. Older versions first request
                    // read and write external storage, and PaidZoneDownloadPermissionResult
                    // receives the outcome for this wrapper. If getInstance returns null, nothing
                    // is queued.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        MagazineDownloader.getInstance()?.enqueue(wrapper.data.id, wrapper.data.downloadTaskId)
                    } else {
                        RxPermissions(fragment).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(PaidZoneDownloadPermissionResult(fragment, wrapper)::invoke)
                    }
                } else {
                    openSubscription(fragment.requireContext(), true)
                }
            }
            1 -> {
                val wrapper = o as MagazineWrapper
                TrackingManager.instance.sendPageEvent("mag_preview", null, fragment)
                openMagazineDetail(fragment.requireContext(), wrapper.data.id, wrapper.data.displayPhase)
            }
            2 -> {
                val wrapper = o as MagazineWrapper

                openMagazineDetailWithFolder(
                    fragment.requireContext(),
                    wrapper.data.displayPhase,
                    wrapper.data.id,
                    wrapper.data.downloadTaskId
                )
            }

            3 -> {
                val magazines = o as List<MagazineWrapper>
                // Appends rather than replaces, so repeated id 3 calls grow the adapter's list.
                fragment.adapter.addData(magazines)
            }

            4 -> {
                val columnist = o as Columnist
                // A null author name becomes an empty string, and the author id is passed as the
                // website argument.
                openTagList(
                    fragment.requireActivity(),
                    0,
                    columnist.authorName ?: "",
                    "",
                    website = columnist.authorId
                )
            }

            5 -> {
                val isDragging = o as Boolean
                // While dragging, the subscribe view is hidden and the bottom padding drops to 0;
                // when dragging ends, the padding returns to paid_zone_padding_bottom.
                fragment.binding.subscribe.visibility = if (isDragging) View.GONE else View.VISIBLE
                val paddingBottom = if (isDragging) 0 else fragment.resources.getDimension(R.dimen.paid_zone_padding_bottom).toInt()
                fragment.binding.recyclerView.setPadding(0, 0, 0, paddingBottom)
            }

            6 -> {
                val isLoading = o as Boolean
                fragment.binding.swipeRefreshLayout.isRefreshing = isLoading
            }

            7 -> {
                // A null value, or a layout manager that is not a GridLayoutManager, leaves the
                // span count unchanged.
                val magazine = o as Int?
                magazine?.let {
                    (fragment.binding.recyclerView.layoutManager as? GridLayoutManager)?.spanCount = magazine
                }
            }

            8 -> {
                val data = o as NewsData
                fragment.shareNews(data)

            }

            else -> {
                val data = o as NewsData
                fragment.shareNews(data)
            }
        }
        return Unit
    }


}
