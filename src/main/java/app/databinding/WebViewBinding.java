/*
 * Holds the web view item's root RelativeLayout and its NoScrollWebView, and builds both from
 * item_webview in one inflate call.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tormevia.nmg.widget.NoScrollWebView;

import hk.gotrip.mobileapp.R;

public final class WebViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final NoScrollWebView webView;

  public WebViewBinding(@NonNull RelativeLayout rootView, @NonNull NoScrollWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from parent's layout
    // params; the add happens below only when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new WebViewBinding((RelativeLayout) root, root.findViewById(R.id.web_view));
  }
}
