/*
 * Immutable record of a friendly obstruction: the view wrapped in a y2_2, its canonical class
 * name, a purpose and a description.
 */
package tracking;

import android.view.View;

import androidx.compose.runtime.y2_2;

import com.iab.omid.library.prebidorg.adsession.FriendlyObstructionPurpose;

public final class FriendlyObstruction {
    public final y2_2 viewWrapper;
    public final String className;
    public final FriendlyObstructionPurpose purpose;
    public final String description;

    public FriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String description) {
        this.viewWrapper = new y2_2(view);
        // getCanonicalName returns null for anonymous or local classes, so className may be null.
        this.className = view.getClass().getCanonicalName();
        this.purpose = purpose;
        this.description = description;
    }
}
