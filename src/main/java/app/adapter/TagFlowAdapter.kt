/*
 * Turns tag items into TextViews for a flow layout, with viewType fixing how every item is read
 * and shown.
 */
package app.adapter

import android.view.LayoutInflater
import android.widget.TextView
import com.zhy.view.flowlayout.TagAdapter
import com.tormevia.nmg.model.daldatix.Tag
import com.zhy.view.flowlayout.TagFlowLayout
import hk.gotrip.mobileapp.R

class TagFlowAdapter(tagList: List<Any?>, val viewType: Int) : TagAdapter<Any?>(tagList)
{
    override fun createTagView(parent: TagFlowLayout, tag: Any?): TextView {
        when(viewType)
        {
            // Type 0 treats items as plain strings shown in the rounded-corner layout.
            0 -> {
                val tv = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_tag_round_corner, parent, false) as TextView
                tv.text = tag as String?
                return tv
            }
            // Any other type treats items as Tag objects shown as "#" plus the name; a null tag or
            // name prints "#null".
            1 -> {
                val tv = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_tag, parent, false) as TextView
                tv.text = "#" + (tag as Tag?)?.name
                return tv
            }
            else -> {
                val tv = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_tag, parent, false) as TextView
                tv.text = "#" + (tag as Tag?)?.name
                return tv
            }
        }
    }
}
