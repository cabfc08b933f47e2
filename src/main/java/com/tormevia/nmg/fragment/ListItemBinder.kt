/*
 * Binds a row to its data: news goes to ItemStyleListNews, video to ItemStyleListVideo, and other
 * types are left unbound.
 */
package com.tormevia.nmg.fragment

import android.view.View
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.model.VideoData
import com.tormevia.nmg.widget.ItemStyleListNews
import com.tormevia.nmg.widget.ItemStyleListVideo
import kotlin.jvm.internal.Ref

/**
 * adUnit.element is read on every bind, so later changes reach rows bound afterwards.
 */
class ListItemBinder(val adUnit: Ref.ObjectRef<String>) : (View, Any, Int) -> Unit {
    override fun invoke(itemView: View, itemData: Any, index: Int) {
        if(itemData is NewsData)
        {
            // unTrack runs on each news item before it is bound.
            itemData.unTrack()
            (itemView as ItemStyleListNews).bindNews(itemData,index,adUnit.element,null,true)
        }
        else if(itemData is VideoData){
            (itemView as ItemStyleListVideo).bind(itemData,adUnit.element)
        }
    }
}
