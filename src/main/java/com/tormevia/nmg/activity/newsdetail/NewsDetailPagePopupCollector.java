/*
 * Flow collector that shows or hides the in-app popup notification on a NewsDetailActivity2,
 * depending on its action code. Action 0 expects a Unit signal and hides the popup view. Any other
 * action expects a popup category: it makes the view visible, fills it with Compose content built
 * from that category, and then tells the popup view model the popup was shown.
 */
package com.tormevia.nmg.activity.newsdetail;

import androidx.compose.ui.platform.ComposeView;

import com.tormevia.nmg.model.InAppPopUpNotificationCategory;

import hk.gotrip.mobileapp.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class NewsDetailPagePopupCollector implements FlowCollector {

    public final int action;
    public final NewsDetailActivity2 activity;

    public NewsDetailPagePopupCollector(NewsDetailActivity2 newsDetailActivity2, int action) {
        this.action = action;
        this.activity = newsDetailActivity2;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        NewsDetailActivity2 newsDetailActivity2 = this.activity;
        switch (this.action) {
            case 0:
                Unit unit = (Unit) obj;
                ((ComposeView) newsDetailActivity2.findViewById(R.id.in_app_popup_notification)).setVisibility(8);
                break;
            default:
                InAppPopUpNotificationCategory inAppPopUpNotificationCategory = (InAppPopUpNotificationCategory) obj;
                ComposeView composeView = (ComposeView) newsDetailActivity2.findViewById(R.id.in_app_popup_notification);
                // 0 is View.VISIBLE; the view is shown before its content is set.
                composeView.setVisibility(0);
                composeView.setContent(new androidx.compose.runtime.internal.a_2(-592120569, new NewsDetailPagePopupContent(inAppPopUpNotificationCategory, newsDetailActivity2, 0), true));
                // Reported only after the content is attached, once for each emitted category.
                newsDetailActivity2.popUpNotificationManager.viewModel.onPopUpShown();
                break;
        }
        return Unit.INSTANCE;
    }
}
