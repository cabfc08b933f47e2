/*
 * Binds the header layout by looking up its three buttons under the given root. bind checks each
 * button in turn and builds the binding only when all are found; otherwise it throws, naming the
 * first missing view. getRoot returns the root as it was passed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import hk.gotrip.mobileapp.R;

/**
 * View binding for the daldaTix header (layout_daldatix_header): back, share and favourite
 * buttons.
 */
public final class EventDetailBindingContent implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ImageView backButton;
    public final ImageView shareActionBtn;
    public final ImageView favoriteActionBtn;

    public EventDetailBindingContent(LinearLayout rootLayout, ImageView backButton,
                                     ImageView shareActionBtn, ImageView favoriteActionBtn) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.shareActionBtn = shareActionBtn;
        this.favoriteActionBtn = favoriteActionBtn;
    }

    public static EventDetailBindingContent bind(View root) {
        int id;
        // id always holds the id looked up last, so a break out of this block leaves it at the
        // missing view for the message below.
        missingId: {
            id = R.id.backButton;
            ImageView backButton = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.shareActionBtn;
            ImageView shareActionBtn = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (shareActionBtn == null) {
                break missingId;
            }

            id = R.id.favoriteActionBtn;
            ImageView favoriteActionBtn = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (favoriteActionBtn != null) {
                // The root must be a LinearLayout; a root of any other type fails this cast.
                return new EventDetailBindingContent((LinearLayout) root, backButton, shareActionBtn,
                        favoriteActionBtn);
            }
        }
        // getResourceName gives the readable package:type/name form of the id for the message.
        String missingResourceId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceId));
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
