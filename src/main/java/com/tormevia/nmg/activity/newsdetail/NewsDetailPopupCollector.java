/*
 * Flow collector that shows or hides the in-app popup notification on a NewsDetailActivity,
 * selected by its action code. Action 0 expects a Unit signal and hides the popup view. Other
 * actions expect a popup category: they reveal the view, set Compose content built from that
 * category through NewsDetailPopupContent, and then report the showing to the popup view model.
 */
package com.tormevia.nmg.activity.newsdetail;

import androidx.compose.ui.platform.ComposeView;

import com.tormevia.nmg.model.InAppPopUpNotificationCategory;

import hk.gotrip.mobileapp.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class NewsDetailPopupCollector implements FlowCollector {
    public final int action;
    public final NewsDetailActivity activity;

    public NewsDetailPopupCollector(NewsDetailActivity newsDetailActivity, int action) {
        this.action = action;
        this.activity = newsDetailActivity;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        NewsDetailActivity newsDetailActivity = this.activity;
        switch (this.action) {
            case 0:
                Unit unit = (Unit) obj;
                ((ComposeView) newsDetailActivity.findViewById(R.id.in_app_popup_notification)).setVisibility(8);
                break;
            default:
                InAppPopUpNotificationCategory inAppPopUpNotificationCategory = (InAppPopUpNotificationCategory) obj;
                ComposeView composeView = (ComposeView) newsDetailActivity.findViewById(R.id.in_app_popup_notification);
                composeView.setVisibility(0);
                // The content starts at action 0 of NewsDetailPopupContent, the outer level, which
                // builds the inner popup itself.
                composeView.setContent(new androidx.compose.runtime.internal.a_2(-494358907, new NewsDetailPopupContent(inAppPopUpNotificationCategory, newsDetailActivity, 0), true));
                // Called after the content is attached, once for each emitted category.
                newsDetailActivity.popUpNotificationManager.viewModel.onPopUpShown();
                break;
        }
        return Unit.INSTANCE;
    }
}
