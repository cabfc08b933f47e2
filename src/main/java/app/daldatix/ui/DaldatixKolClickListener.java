package app.daldatix.ui;

import android.view.View;

import app.article.DaldatixSectionAdapter;

import com.tormevia.nmg.activity.daldatix.DaldatixKolProfileActivity;
import com.tormevia.nmg.activity.daldatix.DaldatixMemberProfileActivity;
import com.tormevia.nmg.activity.daldatix.DaldatixReviewDetailActivity;
import com.tormevia.nmg.model.daldatix.DaldatixKolUserReviewData;
import com.tormevia.nmg.model.daldatix.DaldatixMemberProfileDetail;

/**
 * Same behaviour as DaldatixUserClickListener: mode 0 opens a profile and other modes open the
 * review by slug, doing nothing when the data is missing.
 */
public final class DaldatixKolClickListener implements View.OnClickListener {
    public final int mode;
    public final DaldatixKolUserReviewData data;
    public final DaldatixSectionAdapter holder;

    public DaldatixKolClickListener(DaldatixKolUserReviewData daldatixKolUserReviewData, DaldatixSectionAdapter daldatixSectionAdapter, int i2) {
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
                if (user == null) {
                    return;
                }
                // The member type picks the profile screen; the id is passed as a string.
                if (user.isNormalMember()) {
                    int i2 = DaldatixMemberProfileActivity.$stable;
                    com.tormevia.nmg.activity.daldatix.DaldatixMemberProfileActivity.start(this.holder.A(), String.valueOf(user.getId()));
                    return;
                } else {
                    int i3 = DaldatixKolProfileActivity.$stable;
                    com.tormevia.nmg.activity.daldatix.DaldatixKolProfileActivity.start(this.holder.A(), String.valueOf(user.getId()));
                    return;
                }
            case 1:
                String slug = this.data.getSlug();
                if (slug != null) {
                    int i4 = DaldatixReviewDetailActivity.$stable;
                    com.facebook.appevents.j_2.r(this.holder.A(), slug);
                    return;
                }
                return;
            default:
                String slug2 = this.data.getSlug();
                if (slug2 != null) {
                    int i5 = DaldatixReviewDetailActivity.$stable;
                    com.facebook.appevents.j_2.r(this.holder.A(), slug2);
                    return;
                }
                return;
        }
    }
}
