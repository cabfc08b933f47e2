/*
 * Clears per-item tracking when RecyclerView rows leave the window, for one of three host types
 * picked by kind. Kind 0 reads the host fragment's items list and calls unTrack on NewsData
 * entries. Kind 1 and every other value read the ArticleContentAdapter's data and set track to
 * false on Content payloads carrying gaEventLinks. They then inspect the detached row for a
 * visible video player. Attach events are ignored.
 */
package com.tormevia.nmg.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.tormevia.nmg.adapter.ArticleContentAdapter
import com.tormevia.nmg.model.Content
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.widget.NewsDetailView
import com.tormevia.nmg.widget.NewsDetailView2
import hk.gotrip.mobileapp.R
import java.util.LinkedHashMap

/**
 * target must match kind: HomeTabFragment2 for 0, NewsDetailView for 1, NewsDetailView2 otherwise.
 * Each cast sits outside its try, so a mismatch throws from the callback.
 */
class ChildDetachListener(val target: Any, val kind : Int): RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) {
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        when(kind) {
            0-> {
                val b = target as HomeTabFragment2
                    try {
                        val pos = b.binding.recyclerView.M(view).absoluteAdapterPosition
                        // absoluteAdapterPosition is -1 when the row no longer maps to adapter
                        // data, and a missing adapter yields a count of 0, so both cases skip the
                        // lookup; items is assumed to line up with the adapter's positions.
                        if (pos >= 0 && pos < (b.binding.recyclerView.adapter?.itemCount ?: 0)) {
                            val vmodel = b.items[pos];
                            ((vmodel as? NewsData))?.apply {
                                unTrack()
                            }

                        }
                    }catch(e: Exception){
                        e.printStackTrace()
                    }

            }
            1->{
                val b = target as NewsDetailView
                val x = view
                try {
                    // No bounds check here: a -1 position, an out-of-range index or an entry that
                    // is not a NewsArticleVModel throws, is printed below, and the video check
                    // still runs.
                    val pos =
                        b.binding.recyclerView.M(x).absoluteAdapterPosition
                    val adapter = b.binding.recyclerView.adapter as ArticleContentAdapter;
                    val payload =
                        (adapter.data.get(pos) as NewsArticleVModel).payload as? Content;
                    // Only payloads with gaEventLinks get track cleared; a null properties leaves
                    // the Content untouched.
                    payload?.also {
                        if (it.properties?.gaEventLinks != null) {
                            val payload =
                                (adapter.data.get(pos) as NewsArticleVModel).payload as? Content;
                            payload?.properties?.track = false;
                        }
                    }

                }catch(e: Exception){
                    e.printStackTrace();
                }

                // Visibility 0 is View.VISIBLE; a row without this id or with a hidden player
                // skips the check.
                val jzvd = x.findViewById<Jzvd>(R.id.videoPlayerView)
                if (jzvd != null && jzvd.visibility == 0) {
                    val current = Jzvd.l0
                    if (current != null) {
                        // stop playback when the detached player holds the current video
                        val dataSource = jzvd.c
                        val currentUrl = current.c.c()
                        // The detached player's map is searched by value for the value read from
                        // the current player; a value there that is not a LinkedHashMap throws
                        // ClassCastException, which nothing here catches.
                        if (currentUrl != null && (dataSource.b as LinkedHashMap<*, *>).containsValue(currentUrl)) {
                            val playing = Jzvd.l0
                            if (playing != null && playing.b != 1) {
                                Jzvd.s()
                            }
                        }
                    }
                }
            }
            else->{
                // Reached for any kind other than 0 or 1, and repeats the kind 1 steps against
                // NewsDetailView2.
                val b = target as NewsDetailView2
                val x = view
                try {
                    val pos =
                        b.binding.recyclerView.M(x).absoluteAdapterPosition
                    val adapter = b.binding.recyclerView.adapter as ArticleContentAdapter;
                    val payload =
                        (adapter.data.get(pos) as NewsArticleVModel).payload as? Content;
                    payload?.also {
                        if (it.properties?.gaEventLinks != null) {
                            val payload =
                                (adapter.data.get(pos) as NewsArticleVModel).payload as? Content;
                            payload?.properties?.track = false;
                        }
                    }

                }catch(e: Exception){
                    e.printStackTrace();
                }

                val jzvd = x.findViewById<Jzvd>(R.id.videoPlayerView)
                if (jzvd != null && jzvd.visibility == 0) {
                    val current = Jzvd.l0
                    if (current != null) {
                        // stop playback when the detached player holds the current video
                        val dataSource = jzvd.c
                        val currentUrl = current.c.c()
                        if (currentUrl != null && (dataSource.b as LinkedHashMap<*, *>).containsValue(currentUrl)) {
                            val playing = Jzvd.l0
                            if (playing != null && playing.b != 1) {
                                Jzvd.s()
                            }
                        }
                    }
                }
            }
        }
    }
}
