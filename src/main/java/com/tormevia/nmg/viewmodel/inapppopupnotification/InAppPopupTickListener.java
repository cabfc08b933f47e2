package com.tormevia.nmg.viewmodel.inapppopupnotification;

import android.util.Log;

import androidx.lifecycle.q_2;

import callbacks.CallbackHolder;

import java.util.ArrayList;

import kotlin.Unit;

import kotlinx.coroutines.a0_2;

/**
 * Countdown tick callback for one article; it records the seconds left per article id and checks
 * the popups when the count reaches zero.
 */
public final class InAppPopupTickListener implements CallbackHolder {
    public final int articleId;
    public final InAppPopUpNotificationViewModel viewModel;
    public final ArrayList popups;

    public InAppPopupTickListener(int articleId, InAppPopUpNotificationViewModel viewModel, ArrayList popups) {
        this.articleId = articleId;
        this.viewModel = viewModel;
        this.popups = popups;
    }

    @Override
    public final Object invoke(Object object) {
        Integer remaining = (Integer) object;
        int remainingSecond = remaining;
        Log.i("GetNewsDetail", "onTick=" + remainingSecond + ", currentArticleId=" + this.articleId);
        InAppPopUpNotificationViewModel viewModel = this.viewModel;
        // The key is the article id as a string, so each article keeps its own latest remaining
        // time.
        viewModel.remainingSecondsByArticle.put(String.valueOf(this.articleId), remaining);

        // Countdown finished: check which popup should be shown
        if (remainingSecond == 0) {
            a0_2.A(q_2.m(viewModel), viewModel.dispatchers.getIoDispatcher(), null,
                    new InAppPopUpNotificationViewModel$inAppPopupChecker$1(viewModel, this.popups, null), 2);
        }
        return Unit.INSTANCE;
    }
}
