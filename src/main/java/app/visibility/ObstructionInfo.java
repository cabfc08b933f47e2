/*
 * Records a view's class name, the purpose it was declared with and a y2_2 wrapping the view.
 */
package app.visibility;

import android.view.View;

import androidx.compose.runtime.y2_2;

import com.iab.omid.library.teadstv.adsession.FriendlyObstructionPurpose;

public final class ObstructionInfo {
    public final FriendlyObstructionPurpose purpose;
    public final String viewClassName;
    public final y2_2 viewRef;

    public ObstructionInfo(View view, FriendlyObstructionPurpose friendlyObstructionPurpose) {
        this.viewRef = new y2_2(view);
        // getCanonicalName returns null for anonymous and local classes, so this field can be
        // null.
        this.viewClassName = view.getClass().getCanonicalName();
        this.purpose = friendlyObstructionPurpose;
    }
}
