package com.tormevia.nmg.activity;

/**
 * Keeps a strong reference to the activity for as long as the holder stays registered.
 */
public final class MagazinePageHolder {
    public final MagazinePageActivity activity;
    public MagazinePageHolder(MagazinePageActivity magazinePageActivity) {
        this.activity = magazinePageActivity;
    }
}
