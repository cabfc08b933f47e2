/*
 * Click handler for a news-detail fragment whose action code picks the outcome. It can close the
 * host activity, or close it and post an event asking for the collect page, or load
 * recommendations from an item of the fragment's current recommended list. Because it uses
 * requireActivity(), actions 0 and 1 throw if the fragment is no longer attached.
 */
package com.tormevia.nmg.activity.newsdetail;

import android.view.View;

import com.tormevia.nmg.model.NmgMessageEvent;
import com.tormevia.nmg.model.airec.AIRecRecommendedItem;
import com.tormevia.nmg.viewmodel.NewsDetailFragmentViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class NewsDetailFragmentClickListener implements View.OnClickListener {

    public final int action;
    public final NewsDetailFragment fragment;

    public NewsDetailFragmentClickListener(NewsDetailFragment newsDetailFragment, int action) {
        this.action = action;
        this.fragment = newsDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.requireActivity().finish();
                break;
            case 1:
                this.fragment.requireActivity().finish();
                EventBus.getDefault().post(new NmgMessageEvent.OpenCollectPage());
                break;
            default:
                NewsDetailFragment newsDetailFragment = this.fragment;
                // Reads the current recommendedItems value held by the view model's owner; it may
                // be null before any list has been delivered.
                List<AIRecRecommendedItem> list = (List<AIRecRecommendedItem>) ((NewsDetailFragmentViewModel) newsDetailFragment.getViewModel2()).owner.recommendedItems.d();
                // If the list is null, or the item that q_2.g0 picks from it is null, the click
                // does nothing.
                if (list != null) {
                    AIRecRecommendedItem aIRecRecommendedItem = (AIRecRecommendedItem) kotlin.collections.q_2.g0(list);
                    if (aIRecRecommendedItem != null) {
                        newsDetailFragment.loadRecommendations(aIRecRecommendedItem);
                        break;
                    }
                }
                break;
        }
    }
}
