/*
 * Binds one jetso row in the same way as the hot product row. The constructor takes six view slots
 * from v_2.q, clears their layout tags and calls o(). Later, d() copies and clears dirtyFlags
 * under the lock. While bit 0x1 or 0x2 is set, it loads the cover photo over a circle placeholder
 * and passes the brand and description to o_2.s.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormevia.nmg.model.daldatix.DaldatixJetsoData;

import hk.gotrip.mobileapp.R;

public final class JetsoItemBindingImpl extends JetsoItemBinding  {

    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final ImageView coverImage;
    public final TextView brandText;
    public final TextView descText;

    static {
        // Ids map to slot 4, the info panel, and slot 5, the button. Slot 0 is the FrameLayout
        // root, and slots 1 to 3 are the cover, brand and description views.
        VIEW_INDEXES.put(R.ViewIds.root, 4);
        VIEW_INDEXES.put(R.ViewIds.btn, 5);
    }

    public JetsoItemBindingImpl(View root) {
        this(root, androidx.databinding.v_2.q(root, 6, null, VIEW_INDEXES));
    }

    private JetsoItemBindingImpl(View root, Object[] bindings) {
        super(
                 null, root,
                (Button) bindings[5],
                (FrameLayout) bindings[0],
                (LinearLayout) bindings[4]
        );
        // The superclass has already assigned rootFrame from slot 0, so its tag is cleared through
        // the inherited field.
        this.rootFrame.setTag(null);
        this.coverImage = (ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.brandText = (TextView) bindings[2];
        this.brandText.setTag(null);
        this.descText = (TextView) bindings[3];
        this.descText.setTag(null);
        y(root);
        o();
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DaldatixJetsoData jetso = this.jetso;

        java.lang.String jetsoBrand = null;
        java.lang.String jetsoDesc = null;
        java.lang.String jetsoCoverPhoto = null;

        // If jetso is null, the three strings stay null and the image view still gets the
        // placeholder.
        if ((dirtyFlags & 0x3L) != 0) {

            if (jetso != null) {
                jetsoBrand = jetso.getBrand();
                jetsoDesc = jetso.getDesc();
                jetsoCoverPhoto = jetso.getCover_photo();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.graphics.drawable.Drawable icDaldatixPlaceholderPaddingCircle =
                    compat.DrawableLoader.getDrawable(this.coverImage.getContext(), R.drawable.ic_daldatix_placeholder_padding_circle);
            com.tormevia.nmg.utils.CommonUtils.loadImage(this.coverImage, jetsoCoverPhoto,
                    icDaldatixPlaceholderPaddingCircle);
            com.facebook.appevents.o_2.s(this.brandText, jetsoBrand);
            com.facebook.appevents.o_2.s(this.descText, jetsoDesc);
        }
    }

    @Override
    public final boolean r(int localFieldId, int fieldId, Object object) {

        // No local field is observed, so every change event is declined.
        return false;
    }
    @Override
    public final boolean i() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void o() {
        synchronized (this) {
                // Sets exactly 0x2, dropping any other pending bit, before calling t().
                dirtyFlags = 0x2L;
        }
        t();
    }
}
