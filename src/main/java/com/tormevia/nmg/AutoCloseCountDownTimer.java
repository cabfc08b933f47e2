/*
 * Counts down 20 seconds in one-second steps and, on each tick and at the end, dispatches on type
 * to the component passed in: 0 is the application, 1 the video detail screen, 2 and 3 the two
 * news detail screens, and any other value the news detail fragment. Each branch reads a static
 * field and casts the stored callbacks to its class, with no further effect shown here.
 */
package com.tormevia.nmg;

import android.content.ComponentCallbacks;
import android.os.CountDownTimer;

import com.tormevia.nmg.activity.VideosDetailActivity;
import com.tormevia.nmg.activity.newsdetail.NewsDetailActivity;
import com.tormevia.nmg.activity.newsdetail.NewsDetailActivity2;
import com.tormevia.nmg.activity.newsdetail.NewsDetailFragment;

public final class AutoCloseCountDownTimer extends CountDownTimer {
  /**
   * Picks the branch in both onTick and onFinish; it must match the class of callbacks, or the
   * cast throws ClassCastException.
   */
  public final int type;
  public final ComponentCallbacks callbacks;

  // 20 second countdown, ticking every second
  public AutoCloseCountDownTimer(ComponentCallbacks callbacks, int type) {
    super(20000L, 1000L);
    this.type = type;
    this.callbacks = callbacks;
  }

  @Override
  public final void onFinish() {
    ComponentCallbacks callbacks = this.callbacks;
    switch (this.type) {
      case 0: {
        NmgApplication instance = NmgApplication.getInstance();
        ((NmgApplication) callbacks).getClass();
        return;
      }
      case 1: {
        int requestCode = VideosDetailActivity.requestCode;
        ((VideosDetailActivity) callbacks).getClass();
        return;
      }
      case 2: {
        int requestCode = NewsDetailActivity.requestCode;
        ((NewsDetailActivity) callbacks).getClass();
        return;
      }
      case 3: {
        int requestCode = NewsDetailActivity2.requestCode;
        ((NewsDetailActivity2) callbacks).getClass();
        return;
      }
      default: {
        ((NewsDetailFragment) callbacks).getClass();
        return;
      }
    }
  }

  @Override
  public final void onTick(long millisUntilFinished) {
    ComponentCallbacks callbacks = this.callbacks;
    switch (this.type) {
      case 0: {
        NmgApplication instance = NmgApplication.getInstance();
        ((NmgApplication) callbacks).getClass();
        return;
      }
      case 1: {
        int requestCode = VideosDetailActivity.requestCode;
        ((VideosDetailActivity) callbacks).getClass();
        return;
      }
      case 2: {
        int requestCode = NewsDetailActivity.requestCode;
        ((NewsDetailActivity) callbacks).getClass();
        return;
      }
      case 3: {
        int requestCode = NewsDetailActivity2.requestCode;
        ((NewsDetailActivity2) callbacks).getClass();
        return;
      }
      default: {
        ((NewsDetailFragment) callbacks).getClass();
        return;
      }
    }
  }
}
