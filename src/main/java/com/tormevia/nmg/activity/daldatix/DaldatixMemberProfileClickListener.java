/*
 * Opens a review detail dialog for one member review. It attaches the adapter's current profile
 * detail to the review as its user, puts the review in a Bundle under the key "DATA", and shows
 * the dialog on the adapter's fragment manager with the tag "MemberReviewDetailDialog". The mode
 * given at construction does not change the result, since both switch branches run the same steps.
 */
package com.tormevia.nmg.activity.daldatix;

import android.os.Bundle;
import android.view.View;

import com.tormevia.nmg.activity.dialog.MemberReviewDetailDialog;
import com.tormevia.nmg.model.daldatix.DaldatixMemberProfileDetail;
import com.tormevia.nmg.model.daldatix.DaldatixMemberReviewData;

public final class DaldatixMemberProfileClickListener implements View.OnClickListener {
    /**
     * The review this listener was built for. Each click sets its user, so the object is changed
     * in place.
     */
    public final DaldatixMemberReviewData data;
    public final int mode;
    public final DaldatixMemberReviewAdapter profileFragment;

    public DaldatixMemberProfileClickListener(DaldatixMemberReviewData data, DaldatixMemberReviewAdapter profileFragment, int mode) {
        this.mode = mode;
        this.data = data;
        this.profileFragment = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                DaldatixMemberReviewAdapter reviewAdapter = profileFragment;
                // The profile is read at click time, so a profile detail loaded after this
                // listener was built is still used.
                DaldatixMemberProfileDetail profileDetail = reviewAdapter.getProfileDetail();
                DaldatixMemberReviewData reviewData = data;
                // The user is set before the review goes into the bundle, so the dialog's argument
                // carries the current profile.
                reviewData.setUser(profileDetail);
                Bundle bundle = new Bundle();
                bundle.putSerializable("DATA", reviewData);
                MemberReviewDetailDialog memberReviewDetailDialog = new MemberReviewDetailDialog();
                memberReviewDetailDialog.setArguments(bundle);
                memberReviewDetailDialog.show(reviewAdapter.getFragmentManager(), "MemberReviewDetailDialog");
                return;
            }
            // Any mode other than 0 repeats the case-0 steps exactly.
            default: {
                DaldatixMemberReviewAdapter reviewAdapter = profileFragment;
                DaldatixMemberProfileDetail profileDetail = reviewAdapter.getProfileDetail();
                DaldatixMemberReviewData reviewData = data;
                reviewData.setUser(profileDetail);
                Bundle bundle = new Bundle();
                bundle.putSerializable("DATA", reviewData);
                MemberReviewDetailDialog memberReviewDetailDialog = new MemberReviewDetailDialog();
                memberReviewDetailDialog.setArguments(bundle);
                memberReviewDetailDialog.show(reviewAdapter.getFragmentManager(), "MemberReviewDetailDialog");
                return;
            }
        }
    }
}
