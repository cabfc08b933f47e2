/*
 * Back-stack listener tied to one magazine page activity that checks the entry count after each
 * change.
 */
package com.tormevia.nmg.activity;

import androidx.fragment.app.FragmentManager;

public final class MagazinePageHolder implements FragmentManager.OnBackStackChangedListener {
    public final MagazinePageActivity activity;
    public MagazinePageHolder(MagazinePageActivity magazinePageActivity) {
        this.activity = magazinePageActivity;
    }

    /** Once the magazine fragment is popped, the empty page closes. */
    @Override
    public void onBackStackChanged() {
        // Only the count matters, so popping the single entry added in setupViews is enough to
        // close the screen.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            activity.finish();
        }
    }
}
