/*
 * Flow collector whose type chooses one of three reactions to an app-open ad event, using the
 * application to reach the current activity or its activity stack. Types 0 and 1 post their work
 * to the current activity's UI thread; when no activity is current, the event is only logged.
 */
package com.tormevia.nmg;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class OpenAdFlowCollector implements FlowCollector {
  public final int type;
  public final NmgApplication application;

  public OpenAdFlowCollector(NmgApplication application, int type) {
    super();
    this.type = type;
    this.application = application;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    switch (this.type) {
      case 0: {
        // Type 0 requires the emitted value to be an AppOpenAd; any other value throws
        // ClassCastException here.
        AppOpenAd ad = (AppOpenAd) value;
        Log.d("OpenAdHandler",
            new StringBuilder().append("appOpenAd - showAppOpenAd=").append(ad)
                .toString());
        Activity activity = this.application.getCurrentActivity();
        if (activity != null) {
          activity.runOnUiThread(new AppOpenAdShower(ad, activity));
        }
        return Unit.INSTANCE;
      }
      case 1: {
        Log.d("OpenAdHandler", "appOpenAd - outputs - trackOpenAdAutoCloseOvertime");
        Activity activity = this.application.getCurrentActivity();
        if (activity != null) {
          activity.runOnUiThread(new OpenAdTask(activity));
        }
        return Unit.INSTANCE;
      }
      // Any type other than 0 or 1 lands here and finishes activities on the collecting thread,
      // without posting to the UI thread.
      default: {
        NmgApplication application = this.application;
        Log.d(application.getTag(), "appOpenAd - main - autoCloseAdActivityAfterNSecond");
        ArrayList activityList = application.getActivityStack();
        // Finish any open ad activities, newest first
        for (int i = activityList.size() - 1; -1 < i; i--) {
          if (activityList.get(i) instanceof AdActivity) {
            ((Activity) activityList.get(i)).finish();
          }
        }
        return Unit.INSTANCE;
      }
    }
  }
}
