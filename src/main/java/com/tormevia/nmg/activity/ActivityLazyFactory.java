/*
 * Implements a no-argument action whose result depends on a mode chosen at construction. Mode 0
 * passes a coroutine block for a daldaTix member check to CommonUtils.launchInGlobalScopeOnIo and
 * returns what that call returns. Modes 1 and 2 delegate to a finishActivity helper for the
 * deep-link or video-detail screen, and every other mode builds an AppPreferences for the given
 * activity. The target is held as Object and cast for each mode, so a mismatched pair fails with
 * ClassCastException only when invoke runs.
 */
package com.tormevia.nmg.activity;

import com.tormevia.nmg.utils.AppPreferences;
import com.tormevia.nmg.utils.CommonUtils;

import functions.ActionFunction;

public final class ActivityLazyFactory implements ActionFunction {
    public ActivityLazyFactory(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public final int mode;
    public final Object target;

    @Override
    public final Object invoke() {
        Object invoke;
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                int value = BaseActivity.NO_FLAG;
                return CommonUtils.launchInGlobalScopeOnIo(new BaseActivity$checkDaldaTixMember$onConfirmFunc$1$1((DaldaTixCallbacks) obj, null));
            case 1:
                invoke = DeepLinkActivity$getData$1.finishActivity((DeepLinkActivity) obj);
                break;
            case 2:
                invoke = VideosDetailActivity$getData$1.finishActivity((VideosDetailActivity) obj);
                break;
            case 3:
                int value2 = MainActivity.SERIAL_UNUSED_ID;
                return new AppPreferences((MainActivity) obj);
            case 4:
                int value3 = NotificationActivity.NO_EXTRA;
                return new AppPreferences((NotificationActivity) obj);
            case 5:
                int value4 = SelectInterestActivity.DEFAULT_VALUE;
                return new AppPreferences((SelectInterestActivity) obj);
            case 6:
                int value5 = SplashActivity.initialFlag;
                return new AppPreferences((SplashActivity) obj);
            // Mode 7 and any value outside 0 to 6 land here and expect a TagListActivity.
            default:
                int value6 = TagListActivity.DEFAULT_VALUE;
                return new AppPreferences((TagListActivity) obj);
        }
        // Only modes 1 and 2 reach here; every other case returns from inside the switch.
        return invoke;
    }
}
