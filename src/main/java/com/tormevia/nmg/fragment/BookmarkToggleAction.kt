/*
 * Suspend action that adds or removes a bookmark for one content id on the server, choosing the
 * direction from hasBookmarked. On success it calls onSuccess and restyles collectionView. It
 * reads repository and contentType from the HomeTabFragment, so the fragment must have both ready
 * before the action runs.
 */
package com.tormevia.nmg.fragment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.R
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.net.RetrofitClient
import kotlinx.coroutines.CoroutineScope

class BookmarkToggleAction(
    private val hasBookmarked: () -> Boolean,
    private val fragment: HomeTabFragment,
    private val id: String,
    private val onSuccess: () -> Unit,
    private val collectionView: ImageView
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // hasBookmarked is read once, before the request, and onSuccess is called only when
        // response.status is true.
        if(!hasBookmarked()){
            val contentId = id
            val response = fragment.repository.addBookmark(NmgApplication.instance().settings().userToken()!!,
                RetrofitClient.deviceToken, contentId, if(fragment.contentType == "video") "video" else "post")
            if(response.status){
                onSuccess.invoke()
                fragment.context?.let { collectionView.setColorFilter(ContextCompat.getColor(it,
                    hk.gotrip.mobileapp.R.color.colorPrimary)) }

                collectionView.setImageResource(hk.gotrip.mobileapp.R.drawable.bookmark_selected)

                // The tip is shown, then hidden 2000 ms later; the hide looks the view up again,
                // so it does nothing if the fragment's view is gone.
                fragment.view?.findViewById<LinearLayout>(R.id.rl_collect_tip)?.visibility = View.VISIBLE
                fragment.view?.findViewById<LinearLayout>(R.id.rl_collect_tip)?.postDelayed({
                    fragment.view?.findViewById<LinearLayout>(R.id.rl_collect_tip)?.visibility = View.GONE
                }, 2000)
            }
        }
        else{
            val contentId = id
            val response = fragment.repository.removeBookmark(NmgApplication.instance().settings().userToken()!!,
                RetrofitClient.deviceToken, contentId, if(fragment.contentType == "video") "video" else "post")
            if(response.status){
                onSuccess.invoke()
                collectionView.setImageResource(hk.gotrip.mobileapp.R.drawable.bookmark)
                collectionView.clearColorFilter()
            }
        }
        // Posted after either branch regardless of response.status.
        org.greenrobot.eventbus.EventBus.getDefault().post(NmgMessageEvent.RefreshCollectPage())
    }

}
