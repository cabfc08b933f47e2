/*
 * Hosts the magazine fragment in a container and closes itself once that fragment leaves the back
 * stack. setupViews first adds the fragment with a back-stack entry and then registers a
 * MagazinePageHolder to watch for stack changes. The screen path is fixed and the link is empty.
 */
package com.tormevia.nmg.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tormevia.nmg.fragment.MagazineFragment;

import hk.gotrip.mobileapp.R;

public final class MagazinePageActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final String getScreenPath() {
        return "/emagazine";
    }

    @Override
    public final String getLink() {
        return "";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_magazine;
    }

    @Override
    public final void setupViews() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.container, new MagazineFragment(), null);
        // The back-stack entry lets a back press pop the fragment, which brings the count to zero
        // so the holder registered below can close the activity.
        transaction.addToBackStack(null);
        transaction.commit();
        FragmentManager fragmentManager = getSupportFragmentManager();
        MagazinePageHolder holder = new MagazinePageHolder(this);
        // register the holder with the fragment manager's back stack listeners
        fragmentManager.addOnBackStackChangedListener(holder);
    }

    @Override
    public final void setupListeners() {
    }
}
