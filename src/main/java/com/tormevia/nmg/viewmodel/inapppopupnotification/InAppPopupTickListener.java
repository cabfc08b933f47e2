package com.tormevia.nmg.viewmodel.inapppopupnotification;

import android.util.Log;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


/**
 * Callback invoked with a remaining-seconds count for one article. Each call logs the count and
 * records it in the view model's per-article map. When the count reaches zero, it asks the view
 * model to check the popup list passed in at construction.
 */
public final class InAppPopupTickListener implements Function1<Integer, Unit> {
    public final int articleId;
    public final InAppPopUpNotificationViewModel viewModel;
    public final List<String> popups;

    public InAppPopupTickListener(int articleId, InAppPopUpNotificationViewModel viewModel, List<String> popups) {
        this.articleId = articleId;
        this.viewModel = viewModel;
        this.popups = popups;
    }

    @Override
    public final Unit invoke(Integer remaining) {
        // Unboxing throws NullPointerException if the callback is invoked with null.
        int remainingSecond = remaining;
        Log.i("GetNewsDetail", "onTick=" + remainingSecond + ", currentArticleId=" + this.articleId);
        InAppPopUpNotificationViewModel viewModel = this.viewModel;
        // Keyed by String.valueOf(articleId), so article 42 is stored under "42" and each tick
        // overwrites the previous count for that key.
        viewModel.getRemainingSecondsByArticle().put(String.valueOf(this.articleId), remaining);

        // Countdown finished: check which popup should be shown
        if (remainingSecond == 0) {
            viewModel.inAppPopupChecker(this.popups);
        }
        return Unit.INSTANCE;
    }
}
