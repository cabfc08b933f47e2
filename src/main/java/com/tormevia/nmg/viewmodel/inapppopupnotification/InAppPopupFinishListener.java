package com.tormevia.nmg.viewmodel.inapppopupnotification;

import android.util.Log;

import callbacks.ActionFunction;

import kotlin.Unit;

/**
 * Finish callback for an article countdown; it only logs the article id.
 */
public final class InAppPopupFinishListener implements ActionFunction {
    public final int articleId;


    public InAppPopupFinishListener(int articleId) {
        this.articleId = articleId;
    }


    @Override
    public final Object invoke() {
        Log.i("GetNewsDetail", "onFinish, currentArticleId=" + this.articleId);
        return Unit.INSTANCE;
    }
}
