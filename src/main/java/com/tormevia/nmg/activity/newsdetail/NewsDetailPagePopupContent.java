/*
 * Compose content for the in-app popup on NewsDetailActivity2, split into two levels selected by
 * the action code. Action 0 is the outer level: it calls u7.a_2.c with a new nf.g and a composable
 * lambda wrapping another instance of this class with action 1. Action 1 converts the category
 * into popup view data and draws InAppPopUpNotificationView with an action handler and a second
 * callback, both tied to the activity. Each level first checks the integer flags passed as the
 * second argument and may call L() instead of drawing.
 */
package com.tormevia.nmg.activity.newsdetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.x0_2;

import com.quatavia.mobile.design.extensions.MultiActionHandler;
import com.quatavia.mobile.design.widgets.inapppopupnotification.InAppPopUpContent;
import com.quatavia.mobile.design.widgets.inapppopupnotification.InAppPopUpNotificationLayout;
import com.tormevia.nmg.model.InAppPopUpNotificationCategory;
import com.tormevia.nmg.model.InAppPopUpNotificationCategoryKt;

import kotlin.Unit;

public final class NewsDetailPagePopupContent implements cj.n_2 {

    public final int action;
    public final InAppPopUpNotificationCategory category;
    public final NewsDetailActivity2 activity;

    public NewsDetailPagePopupContent(InAppPopUpNotificationCategory inAppPopUpNotificationCategory, NewsDetailActivity2 newsDetailActivity2, int action) {
        this.action = action;
        this.category = inAppPopUpNotificationCategory;
        this.activity = newsDetailActivity2;
    }

    @Override // cj.n_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.action) {
            case 0:
                Composer composer = (Composer) obj;
                // Drawing is skipped only when the low two bits of the flags equal 2 and x() also
                // returns true. Flags 6 give 6 & 3 = 2 and defer to x(), while flags 1 give 1 and
                // always draw.
                if ((((Integer) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).x()) {
                    // The inner instance carries the same category and activity, so both levels
                    // render the same popup.
                    u7.a_2.c(new nf.g(), null, null, androidx.compose.runtime.internal.b_2.e(-1158322504, new NewsDetailPagePopupContent(this.category, this.activity, 1), composer), composer, 3072, 6);
                    break;
                } else {
                    ((ComposerImpl) composer).L();
                    break;
                }
            default:
                Composer composer2 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer2).x()) {
                    final InAppPopUpNotificationCategory inAppPopUpNotificationCategory = this.category;
                    InAppPopUpContent popUpContent = InAppPopUpNotificationCategoryKt.covertToInAppPopUpNotificationViewData(inAppPopUpNotificationCategory);
                    ComposerImpl composerImpl = (ComposerImpl) composer2;
                    final NewsDetailActivity2 newsDetailActivity2 = this.activity;
                    // The non-short-circuit | evaluates both h() checks even when the first
                    // reports true.
                    boolean changed = composerImpl.h(newsDetailActivity2) | composerImpl.h(inAppPopUpNotificationCategory);
                    Object rememberedHandler = composerImpl.H();
                    x0_2 empty = androidx.compose.runtime.k_2.a;
                    // A new handler is built when either check reports true, or when the value
                    // read by H() is the marker k_2.a. Otherwise the value read by H() is reused.
                    if (changed || rememberedHandler == empty) {
                        rememberedHandler = new MultiActionHandler(9, newsDetailActivity2, inAppPopUpNotificationCategory);
                        composerImpl.c0(rememberedHandler);
                    }
                    cj.k_2 handler = (cj.k_2) rememberedHandler;
                    boolean activityChanged = composerImpl.h(newsDetailActivity2);
                    Object rememberedCallback = composerImpl.H();
                    // This rebuild condition checks only the activity, so a change of category
                    // alone does not replace the callback.
                    if (activityChanged || rememberedCallback == empty) {
                        rememberedCallback = new NewsDetailListUpdater(newsDetailActivity2, 3);
                        composerImpl.c0(rememberedCallback);
                    }
                    InAppPopUpNotificationLayout.InAppPopUpNotificationView(popUpContent, handler, (cj.k_2) rememberedCallback, composerImpl, 0);
                    break;
                } else {
                    ((ComposerImpl) composer2).L();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
