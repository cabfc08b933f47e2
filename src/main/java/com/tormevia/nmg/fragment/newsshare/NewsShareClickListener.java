/*
 * Handles clicks on the news share screen. The action code given at construction picks the
 * behavior: action 0 starts a share of the loaded news detail, and any other action dismisses the
 * fragment.
 */
package com.tormevia.nmg.fragment.newsshare;

import android.view.View;

import androidx.lifecycle.q_2;

import com.tormevia.nmg.model.NewsDetail;

import kotlinx.coroutines.a0_2;

public final class NewsShareClickListener implements View.OnClickListener {
    public final int action;
    public final NewsDetailShareFragment fragment;

    public NewsShareClickListener(NewsDetailShareFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                NewsDetailShareFragment newsDetailShareFragment = this.fragment;
                NewsDetailShareViewModel newsDetailShareViewModel = newsDetailShareFragment.getViewModel();
                NewsDetail newsDetail = (NewsDetail) newsDetailShareViewModel.loadingState.getValue();
                // A null value means no detail is loaded yet, so the click is ignored. Otherwise
                // the detail is handed to the onClickShare block along with the view model and the
                // repository's dispatcher.
                if (newsDetail != null) {
                    a0_2.A(q_2.m(newsDetailShareViewModel), newsDetailShareViewModel.repository.getDispatcher(), null, new NewsDetailShareViewModel$onClickShare$1(newsDetailShareViewModel, newsDetail, null), 2);
                    return;
                }
                return;
            default:
                // dismissAllowingStateLoss still dismisses when the fragment's state has already
                // been saved, where a plain dismiss would throw.
                this.fragment.dismissAllowingStateLoss();
                return;
        }
    }
}
