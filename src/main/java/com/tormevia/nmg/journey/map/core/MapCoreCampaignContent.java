/*
 * Draws the selected campaign's visual on the map. It shows the campaign's image when one is set;
 * otherwise it shows the campaign's icon, colored with the selected theme's color. The campaign
 * comes from the state holder given to the constructor, and a null value draws nothing. Both kinds
 * follow the same steps and differ only in the integer keys passed to S.
 */
package com.tormevia.nmg.journey.map.core;

import androidx.compose.runtime.f1_2;
import androidx.compose.runtime.u2_2;

import campaign.CampaignListItem;

import com.quatavia.mobile.design.widgets.mapcampaign.MapCampaignThemes;

import drawables.DrawableLoader;

import functions.ActionFunction;
import functions.ItemClickListener;

public final class MapCoreCampaignContent implements ItemClickListener {

    /**
     * 0 picks the first branch; any other value picks the second.
     */
    public final int kind;

    /**
     * Holds the CampaignListItem to draw, or null when no campaign is selected.
     */
    public final f1_2 selectedState;

    public MapCoreCampaignContent(f1_2 state, int i) {
        this.kind = i;
        this.selectedState = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // stays null unless the campaign image was drawn; the icon is drawn otherwise
        kotlin.m_2 imageResult = null;
        // Compared with what H returns; when they match, a new MapCoreNoOpAction is built and
        // passed to c0.
        androidx.compose.runtime.x0_2 empty = androidx.compose.runtime.k_2.a;
        u2_2 selectedStateSnapshot = this.selectedState;
        kotlin.m_2 unit = kotlin.m_2.a;
        int kind = this.kind;
        androidx.compose.runtime.l_2 composer = (androidx.compose.runtime.l_2) obj;
        int changedFlags = (Integer) obj2;

        switch (kind) {
            case 0: {
                int mode = MapCoreActivity.DEFAULT_MODE;
                // When the low two bits of changedFlags equal 2 and x() returns true, L() is
                // called and the method returns before the state is read.
                if ((changedFlags & 3) == 2) {
                    androidx.compose.runtime.p_2 skipping = (androidx.compose.runtime.p_2) composer;
                    if (skipping.x()) {
                        skipping.L();
                        return unit;
                    }
                }
                // Read on every pass that gets past the test above, so the current selection is
                // what gets drawn.
                CampaignListItem item = (CampaignListItem) selectedStateSnapshot.getValue();
                androidx.compose.runtime.p_2 composerImpl = (androidx.compose.runtime.p_2) composer;
                // A null item still calls S and reaches the closing p(false) at the end, so the
                // calls stay paired while nothing is drawn.
                if (item == null) {
                    composerImpl.S(1779572057);
                } else {
                    composerImpl.S(1779572058);
                    MapCampaignThemes themes = item.themes;
                    String selectedThemeColor = themes.getSelectedTheme().getThemeColor();
                    String unselectedThemeColor = themes.getUnselectedTheme().getThemeColor();
                    long selectedColor;
                    // A theme with no color string falls back to x_2.f. Otherwise the string goes
                    // through v_2.i to give the long color. Each side calls S with its own key and
                    // then p(false).
                    if (selectedThemeColor == null) {
                        composerImpl.S(-848015873);
                        composerImpl.p(false);
                        selectedColor = androidx.compose.ui.graphics.x_2.f;
                    } else {
                        composerImpl.S(-847887378);
                        int colorConstant = androidx.compose.ui.graphics.x_2.k;
                        selectedColor = kotlin.reflect.v_2.i(selectedThemeColor, composerImpl);
                        composerImpl.p(false);
                    }
                    String image = item.image;
                    // Worked case: an item with image set runs loadImage and leaves imageResult
                    // equal to unit, so the icon step below takes its empty branch. An item with
                    // image null draws the icon instead.
                    if (image == null) {
                        composerImpl.S(-847679617);
                        composerImpl.p(false);
                    } else {
                        composerImpl.S(-847679616);
                        // The no-op callback does not depend on the item, so there is no change
                        // test. It is built on the first pass where H returns the marker and
                        // reused after that.
                        Object next = composerImpl.H();
                        if (next == empty) {
                            next = new MapCoreNoOpAction();
                            composerImpl.c0(next);
                        }
                        DrawableLoader.loadImage(image, null, (ActionFunction) next, composerImpl, 384);
                        composerImpl.p(false);
                        imageResult = unit;
                    }
                    // With no image drawn, item.icon is drawn in selectedColor, which is x_2.f
                    // when the theme gave no color string.
                    if (imageResult == null) {
                        composerImpl.S(-847330432);
                        // The long color is wrapped in an x_2 before it is passed to loadIcon.
                        androidx.compose.ui.graphics.x_2 color = new androidx.compose.ui.graphics.x_2(selectedColor);
                        Object next2 = composerImpl.H();
                        if (next2 == empty) {
                            next2 = new MapCoreNoOpAction();
                            composerImpl.c0(next2);
                        }
                        DrawableLoader.loadIcon(item.icon, color, (ActionFunction) next2, composerImpl, 384);
                        composerImpl.p(false);
                    } else {
                        composerImpl.S(1912318250);
                        composerImpl.p(false);
                    }
                }
                // Pairs with the S call made on either side of the null test.
                composerImpl.p(false);
                return unit;
            }

            // Mirrors kind 0 step for step; only the keys given to S differ, so a change to one
            // branch belongs in the other too.
            default: {
                int mode = MapCoreActivity.DEFAULT_MODE;
                // The same early return applies here: with the low bits equal to 2 and x() true,
                // L() runs and nothing is drawn.
                if ((changedFlags & 3) == 2) {
                    androidx.compose.runtime.p_2 skipping = (androidx.compose.runtime.p_2) composer;
                    if (skipping.x()) {
                        skipping.L();
                        return unit;
                    }
                }
                // As in kind 0, a null selection draws nothing but still pairs its S call with the
                // p(false) at the end.
                CampaignListItem item = (CampaignListItem) selectedStateSnapshot.getValue();
                androidx.compose.runtime.p_2 composerImpl = (androidx.compose.runtime.p_2) composer;
                if (item == null) {
                    composerImpl.S(1496038906);
                } else {
                    composerImpl.S(1496038907);
                    MapCampaignThemes themes = item.themes;
                    String selectedThemeColor = themes.getSelectedTheme().getThemeColor();
                    String unselectedThemeColor = themes.getUnselectedTheme().getThemeColor();
                    long selectedColor;
                    if (selectedThemeColor == null) {
                        composerImpl.S(1946330565);
                        composerImpl.p(false);
                        selectedColor = androidx.compose.ui.graphics.x_2.f;
                    } else {
                        composerImpl.S(1946459060);
                        int colorConstant = androidx.compose.ui.graphics.x_2.k;
                        selectedColor = kotlin.reflect.v_2.i(selectedThemeColor, composerImpl);
                        composerImpl.p(false);
                    }
                    String image = item.image;
                    // Exactly one of the image or the icon is drawn for a non-null item;
                    // imageResult carries that choice to the test below.
                    if (image == null) {
                        composerImpl.S(1946666821);
                        composerImpl.p(false);
                    } else {
                        composerImpl.S(1946666822);
                        Object next = composerImpl.H();
                        if (next == empty) {
                            next = new MapCoreNoOpAction();
                            composerImpl.c0(next);
                        }
                        DrawableLoader.loadImage(image, null, (ActionFunction) next, composerImpl, 384);
                        composerImpl.p(false);
                        imageResult = unit;
                    }
                    // Reached with imageResult null only when image was null, so the icon is the
                    // fallback.
                    if (imageResult == null) {
                        composerImpl.S(1947016006);
                        androidx.compose.ui.graphics.x_2 color = new androidx.compose.ui.graphics.x_2(selectedColor);
                        Object next2 = composerImpl.H();
                        if (next2 == empty) {
                            next2 = new MapCoreNoOpAction();
                            composerImpl.c0(next2);
                        }
                        DrawableLoader.loadIcon(item.icon, color, (ActionFunction) next2, composerImpl, 384);
                        composerImpl.p(false);
                    } else {
                        composerImpl.S(201343140);
                        composerImpl.p(false);
                    }
                }
                composerImpl.p(false);
                return unit;
            }
        }
    }
}
