/*
 * Turns a click on a review entry into navigation: mode 0 opens the reviewer's profile, and mode 1
 * or any other value opens the review's detail page by slug. Screens are started with the
 * adapter's context. Nothing happens when the needed user or slug is null.
 */
package app.daldatix.ui;

import android.view.View;

import app.article.DaldatixSectionAdapter;

import com.tormevia.nmg.activity.daldatix.DaldatixKolProfileActivity;
import com.tormevia.nmg.activity.daldatix.DaldatixMemberProfileActivity;
import com.tormevia.nmg.activity.daldatix.DaldatixReviewDetailActivity;
import com.tormevia.nmg.model.daldatix.DaldatixKolUserReviewData;
import com.tormevia.nmg.model.daldatix.DaldatixMemberProfileDetail;

public final class DaldatixUserClickListener implements View.OnClickListener {
    public final int mode;
    public final DaldatixKolUserReviewData data;
    public final DaldatixSectionAdapter holder;

    /**
     * The trailing int picks the branch taken in onClick. The adapter is kept only for its
     * context.
     */
    public DaldatixUserClickListener(DaldatixKolUserReviewData daldatixKolUserReviewData, DaldatixSectionAdapter daldatixSectionAdapter, int i2) {
        this.mode = i2;
        this.data = daldatixKolUserReviewData;
        this.holder = daldatixSectionAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        DaldatixMemberProfileDetail user;
        switch (mode) {
            case 0:
                user = this.data.getUser();
                // Without a user there is no id to open, so the click is ignored.
                if (user == null) {
                    return;
                }
                // isNormalMember decides between the member and KOL profile screens. In both cases
                // the id is turned into a string, so 7 becomes "7".
                if (user.isNormalMember()) {
                    DaldatixMemberProfileActivity.start(this.holder.getContext(), String.valueOf(user.getId()));
                    return;
                } else {
                    DaldatixKolProfileActivity.start(this.holder.getContext(), String.valueOf(user.getId()));
                    return;
                }
            case 1:
                String slug = this.data.getSlug();
                if (slug != null) {
                    DaldatixReviewDetailActivity.start(this.holder.getContext(), slug);
                    return;
                }
                return;
            // Every mode other than 0 and 1 behaves exactly like mode 1.
            default:
                String slug2 = this.data.getSlug();
                if (slug2 != null) {
                    DaldatixReviewDetailActivity.start(this.holder.getContext(), slug2);
                    return;
                }
                return;
        }
    }
}
