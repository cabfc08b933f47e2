/*
 * A no-argument callback that, when invoked, only logs an onFinish line with the stored article id
 * under the GetNewsDetail tag.
 */
package com.tormevia.nmg.viewmodel.inapppopupnotification;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InAppPopupFinishListener implements Function0<Unit> {
    public final int articleId;


    public InAppPopupFinishListener(int articleId) {
        this.articleId = articleId;
    }


    @Override
    public final Unit invoke() {
        Log.i("GetNewsDetail", "onFinish, currentArticleId=" + this.articleId);
        return Unit.INSTANCE;
    }
}
