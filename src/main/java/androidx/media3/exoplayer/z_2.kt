/*
 * Implements player-event, legacy-event and tag-click callbacks in one class. mode selects the
 * behaviour and items holds the tags or the list that is passed on.
 */
package androidx.media3.exoplayer

import analytics.PlaybackAnalyticsListener
import android.content.Intent
import android.view.View
import com.facebook.appevents.cloudbridge.c_2
import com.tormevia.nmg.activity.daldatix.DaldatixTagReviewListActivity
import com.tormevia.nmg.model.daldatix.Tag
import com.zhy.view.flowlayout.FlowLayout
import errors.PlayerErrors
import exoevents.LegacyEventHandler
import flowlayout.TagClickListener
import playerevents.PlayerEvent

/**
 * Listener shared by player events and tag clicks; [mode] selects the behaviour.
 */
class z_2 : PlayerEvent, LegacyEventHandler, TagClickListener {

    val mode:Int
    val items: List<*>

    constructor(owner: Any?, list: List<*>, m: Int) : this(list, m)

    constructor(list: List<*>,m:Int){
        mode=m
        items=list
    }

    /**
     * In mode 2 the clicked tag's name goes to c_2.n. In any other mode the tag review list opens
     * with the name under DATA_TAG. A null name becomes an empty string in both cases, and the
     * method always returns true.
     */
    override fun onTagClick(view: View, i: Int, flowLayout: FlowLayout): Boolean {
        when(mode){
            2->{
                c_2.n(
                    view.context, (items[i] as Tag).name ?: ""
                )
            }
            else->{
                val context = view.context
                val intent = Intent(context, DaldatixTagReviewListActivity::class.java)
                intent.putExtra("DATA_TAG", (items[i] as Tag).name ?: "")
                context.startActivity(intent)
            }
        }
        return true
    }

    /**
     * Never returns normally: every event is converted to an exception and thrown.
     */
    override fun handle(event: com.google.android.exoplayer2.g0_2) {
        throw PlayerErrors.toException(event)
    }

    /**
     * Mode 0 passes items to the listener's r. Other modes only cast the listener, which throws if
     * it is not a PlaybackAnalyticsListener.
     */
    override fun invoke(listener: Any?) {
        when(mode){
            0->{
                (listener as androidx.media3.common.s0_2).r(items)
            }
            else->{
                listener as PlaybackAnalyticsListener
            }
        }
    }

}
