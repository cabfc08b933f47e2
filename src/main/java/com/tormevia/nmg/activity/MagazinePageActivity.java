package com.tormevia.nmg.activity;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.tormevia.nmg.fragment.MagazineFragment;

import hk.gotrip.mobileapp.R;

import java.util.ArrayList;

public final class MagazinePageActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final String getScreenName() {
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

    /**
     * Adds MagazineFragment into R.id.container and registers a MagazinePageHolder after the
     * transaction is committed.
     */
    @Override
    public final void setupViews() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
        transaction.doAddOp(R.id.container, new MagazineFragment(), null, 2);
        // On the back stack, so Back removes the fragment before closing the activity.
        transaction.addToBackStack(null);
        transaction.commitInternal(false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        MagazinePageHolder holder = new MagazinePageHolder(this);
        // register the holder with the fragment manager's back stack listeners
        if (fragmentManager.l == null) {
            fragmentManager.l = new ArrayList<>();
        }
        fragmentManager.l.add(holder);
    }

    @Override
    public final void setupListeners() {
    }
}
