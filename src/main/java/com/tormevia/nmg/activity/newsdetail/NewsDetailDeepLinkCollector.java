/*
 * Flow collector that turns each emitted in-app popup category into a deep link and hands it to
 * the application-wide deep-link handler. The two shared instances differ only in their action
 * code, and both branches of emit do the same work, so either one can serve as the collector. Emit
 * completes its work directly and returns Unit without suspending.
 */
package com.tormevia.nmg.activity.newsdetail;

import viewbinding.AppContainer;

import com.tormevia.nmg.NmgApplication;
import com.tormevia.nmg.model.DeepLink;
import com.tormevia.nmg.model.InAppPopUpNotificationCategory;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class NewsDetailDeepLinkCollector implements FlowCollector {

    /**
     * Shared instances let callers reuse one collector per action instead of allocating one for
     * each collection.
     */
    public static final NewsDetailDeepLinkCollector deepLinkCollector = new NewsDetailDeepLinkCollector(0);

    public static final NewsDetailDeepLinkCollector deepLinkCollectorAlt = new NewsDetailDeepLinkCollector(1);

    public final int action;

    public NewsDetailDeepLinkCollector(int action) {
        this.action = action;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        switch (this.action) {
            case 0:
                InAppPopUpNotificationCategory inAppPopUpNotificationCategory = (InAppPopUpNotificationCategory) obj;
                NmgApplication nmgApplication = NmgApplication.instance;
                // The landing URL becomes the link target with a fresh, empty parameter map; the
                // remaining constructor arguments are fixed values.
                AppContainer.getInstance().getDeepLinkHandler().handle(new DeepLink(inAppPopUpNotificationCategory.getLandingUrl(), new LinkedHashMap(), false, null, false, null, 56, null));
                return unit;
            default:
                InAppPopUpNotificationCategory inAppPopUpNotificationCategory2 = (InAppPopUpNotificationCategory) obj;
                NmgApplication nmgApplication2 = NmgApplication.instance;
                AppContainer.getInstance().getDeepLinkHandler().handle(new DeepLink(inAppPopUpNotificationCategory2.getLandingUrl(), new LinkedHashMap(), false, null, false, null, 56, null));
                return unit;
        }
    }
}
