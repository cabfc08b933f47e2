package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tormevia.nmg.widget.NoScrollWebView;

/**
 * View binding for a layout whose root RelativeLayout holds a NoScrollWebView.
 */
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
    // Always the RelativeLayout passed to the constructor.
    return rootView;
  }
}
