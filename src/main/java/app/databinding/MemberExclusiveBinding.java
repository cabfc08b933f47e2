/*
 * Binds the member-exclusive panel with plain view binding. inflate() creates the layout under a
 * MemberExclusiveView, adds it to that parent and hands the root to bind(). bind() looks up five
 * required child views by id and wraps them together with the root. If any lookup fails, bind()
 * throws instead of returning a partial binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tormevia.nmg.widget.MemberExclusiveView;

import hk.gotrip.mobileapp.R;

public final class MemberExclusiveBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final Button button;
    public final TextView contentText;
    public final LinearLayout panel;
    public final TextView titleText;
    public final TextView mediaceLoginText;

    public MemberExclusiveBinding(LinearLayout rootLayout, Button button,
                                  TextView contentText,
                                  LinearLayout panel, TextView titleText,
                                  TextView mediaceLoginText
    ) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.contentText = contentText;
        this.panel = panel;
        this.titleText = titleText;
        this.mediaceLoginText = mediaceLoginText;
    }

    public static MemberExclusiveBinding inflate(LayoutInflater inflater,
                                                 MemberExclusiveView parent) {
        // With attachToRoot false, the parent only supplies layout params. The explicit addView
        // then attaches the root, and bind() runs on the attached view.
        View root = inflater.inflate(R.layout.layout_member_exclusive, parent, false);
        parent.addView(root);
        return bind(root);
    }

    public static MemberExclusiveBinding bind(View root) {
        // Holds the id currently being looked up, so that after a break it names the first missing
        // view.
        int id;
        // Each failed lookup breaks out of this block to the throw below; only when every lookup
        // succeeds is the constructor reached.
        missingId: {
            id = R.id.button;
            Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.contentTv;
            TextView contentText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.panel;
            LinearLayout panel = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (panel == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tvMediaceLogin;
            TextView mediaceLoginText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (mediaceLoginText != null) {
                // The root itself is cast to LinearLayout, so a layout with any other root type
                // fails here with ClassCastException.
                return new MemberExclusiveBinding((LinearLayout) root, button, contentText, panel,
                        titleText, mediaceLoginText);
            }
        }
        String missingResourceId = root.getResources().getResourceName(id);
        // Example: if panel is missing, the lookups stop there and the message ends with the full
        // resource name of R.id.panel.
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceId));
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
