/*
 * Dialog click listener that records a tracking event with its category, action and url, and then
 * opens the url for network URLs only, through a view intent.
 */
package com.tormevia.nmg;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

public final class UrlDialogClickListener implements DialogInterface.OnClickListener {
  public final NmgApplication application;
  public final String category;
  public final String action;
  public final String url;
  public final Activity activity;

  public UrlDialogClickListener(
      Activity activity,
      NmgApplication application,
      String category,
      String action,
      String url) {
    this.application = application;
    this.category = category;
    this.action = action;
    this.url = url;
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    this.application.trackEvent(this.category, this.action, this.url);
    boolean isNetworkUrl = URLUtil.isNetworkUrl(this.url);
    // URLUtil.isNetworkUrl accepts only http and https URLs; any other url is still tracked but
    // not opened.
    if (isNetworkUrl) {
      Intent intent =
          new Intent("android.intent.action.VIEW", Uri.parse(this.url));
      this.activity.startActivity(intent);
    }
  }
}
