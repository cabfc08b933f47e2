/*
 * Handles clicks on list rows that each know their own position. index is fixed per listener, and
 * action picks what that index selects: a playback speed on either of two player control views, a
 * catalogue entry announced through the default EventBus, a tab item handed to a listener, or a
 * page of the article view pager.
 */
package app.listener

import adapters.TabPageAdapter
import android.view.View
import androidx.media3.ui.PlayerControlView
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.tormevia.nmg.activity.dialog.CatalogueDialogFragment
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.widget.TabViewPager
import org.greenrobot.eventbus.EventBus
import viewbinding.ArticleContentBinding

class IndexedClickListener(val index: Int, val action: Int, val target: Any?): View.OnClickListener {

    override fun onClick(v: View?) {
        when(action){
            0 -> {
                (target as SpeedAdapter).also {
                    val selectedIndex = it.selectedIndexFromList
                    val controlView = it.controlView as StyledPlayerControlView
                    if (index != selectedIndex) {
                        // Speeds are stored as hundredths here, so 150 becomes 1.5f. Choosing the
                        // current row skips the change but still dismisses B0.
                        StyledPlayerControlView.a(controlView, (it.playbackSpeedMultipliers as IntArray)[index] / 100.0f)
                    }
                    controlView.B0.dismiss()
                }
            }
            1 -> {
                (target as CatalogueDialogFragment).dismissAllowingStateLoss()
                EventBus.getDefault().post(NmgMessageEvent.CatalogueSelectEvent(index))
            }
            2 -> {
                (target as TabPageAdapter).apply {
                    // When itemListener is null, the safe call skips evaluating the arguments.
                    // Otherwise a null v, a null lsData or a null entry throws
                    // NullPointerException.
                    itemListener?.invoke(v!!, lsData?.get(index)!!)
                }
            }
            3 -> {
                (target as SpeedAdapter).also {
                    val selectedIndex = it.selectedIndexFromList
                    val controlView = it.controlView as PlayerControlView
                    if (index != selectedIndex) {
                        // Unlike action 0, this array holds float multipliers, which are passed as
                        // they are.
                        PlayerControlView.b(controlView, (it.playbackSpeedMultipliers as FloatArray)[index])
                    }
                    controlView.k.dismiss()
                }
            }
            else -> {
                ((target as ArticleContentBinding).viewPager as TabViewPager).currentItem = index
            }
        }
    }
}
