/*
 * Two-level Compose content for the in-app popup on NewsDetailActivity, chosen by the action code.
 * Action 0 calls u7.a_2.c with a new nf.g and a composable lambda wrapping another instance of
 * this class with action 1 and the same category and activity. Action 1 turns the category into
 * popup view data and renders InAppPopUpNotificationView. It passes a MultiActionHandler built
 * from the activity and category, plus a TagListBundler built from the activity. At both levels
 * the integer flags in the second argument decide whether to draw or call L().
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

public final class NewsDetailPopupContent implements cj.n_2 {
    public final int action;
    public final InAppPopUpNotificationCategory category;
    public final NewsDetailActivity activity;

    public NewsDetailPopupContent(InAppPopUpNotificationCategory inAppPopUpNotificationCategory, NewsDetailActivity newsDetailActivity, int action) {
        this.action = action;
        this.category = inAppPopUpNotificationCategory;
        this.activity = newsDetailActivity;
    }

    @Override // cj.n_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.action) {
            case 0:
                Composer composer = (Composer) obj;
                // Drawing is skipped only when the flags' low two bits equal 2 and x() also
                // returns true. Flags 2 give 2 & 3 = 2 and defer to x(), while flags 0 give 0 and
                // draw.
                if ((((Integer) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).x()) {
                    u7.a_2.c(new nf.g(), null, null, androidx.compose.runtime.internal.b_2.e(-856958858, new NewsDetailPopupContent(this.category, this.activity, 1), composer), composer, 3072, 6);
                    break;
                } else {
                    ((ComposerImpl) composer).L();
                    break;
                }
            default:
                Composer composer2 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer2).x()) {
                    final InAppPopUpNotificationCategory inAppPopUpNotificationCategory = this.category;
                    // The conversion runs on every drawing pass, while the handler and callback
                    // below may be reused across passes.
                    InAppPopUpContent popUpContent = InAppPopUpNotificationCategoryKt.covertToInAppPopUpNotificationViewData(inAppPopUpNotificationCategory);
                    ComposerImpl composerImpl = (ComposerImpl) composer2;
                    final NewsDetailActivity newsDetailActivity = this.activity;
                    // The non-short-circuit | evaluates both h() checks even if the first reports
                    // true.
                    boolean changed = composerImpl.h(newsDetailActivity) | composerImpl.h(inAppPopUpNotificationCategory);
                    Object rememberedHandler = composerImpl.H();
                    x0_2 empty = androidx.compose.runtime.k_2.a;
                    // A fresh handler replaces the value read by H() when either check reports
                    // true or that value is the marker k_2.a; the new one is then passed to c0().
                    if (changed || rememberedHandler == empty) {
                        rememberedHandler = new MultiActionHandler(8, newsDetailActivity, inAppPopUpNotificationCategory);
                        composerImpl.c0(rememberedHandler);
                    }
                    cj.k_2 handler = (cj.k_2) rememberedHandler;
                    boolean activityChanged = composerImpl.h(newsDetailActivity);
                    Object rememberedCallback = composerImpl.H();
                    // Rebuilt only on an activity change, so a new category keeps the existing
                    // TagListBundler.
                    if (activityChanged || rememberedCallback == empty) {
                        rememberedCallback = new TagListBundler(newsDetailActivity, 1);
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
