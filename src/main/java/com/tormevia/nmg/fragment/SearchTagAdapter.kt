/*
 * Feeds a TagFlowLayout one TextView per search-tag string, inflating item_search_tag with the
 * page's context.
 */
package com.tormevia.nmg.fragment

import android.view.LayoutInflater
import android.widget.TextView

import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import hk.gotrip.mobileapp.R

import java.util.ArrayList

class SearchTagAdapter(
    val page: SearchPage,
    ls:ArrayList<String>,
) : TagAdapter<String>(ls) {
    override fun createTagView(parent: TagFlowLayout?, item: String): TextView {
        // Inflated without attaching, since the flow layout adds the returned view itself; the
        // layout's root must be a TextView for the cast.
        val view = LayoutInflater.from(page.context).inflate(R.layout.item_search_tag,parent,false) as TextView
        view.text = item
        return view
    }
}
