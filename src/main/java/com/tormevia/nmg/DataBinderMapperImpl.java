/*
 * Turns a layout resource id plus an inflated root view into a data-binding object for Android's
 * data binding library. The static table gives each of 33 app layouts a number from 1 to 33, and
 * getDataBinder switches on that number. Each case first checks that the root view's tag equals
 * the expected "layout/<name>_0" string. It then returns a binding or null; for some layouts it
 * builds the binding here by slotting views, resetting dirty flags, clearing plain tags, storing
 * the binding on the root and invalidating it. getLayoutId maps a tag string back to a layout id,
 * and collectDependencies lists two other mappers that are consulted as well.
 */
package com.tormevia.nmg;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lihang.ShadowLayout;
import com.tormevia.nmg.widget.homepage.carouselbanner.CarouselBannerView;

import app.databinding.CarouselBannerBinding;
import app.databinding.DaldatixKolUserReviewBinding;
import app.databinding.ItemMemberReviewBinding;
import app.databinding.LogoHeaderBinding;
import app.databinding.PaginatedListBinding2;
import app.databinding.PaginatedListBindingImpl;
import app.databinding.RecyclerListBinding;
import app.databinding.RelatedProductItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method here is final, and none of them touches the DataBindingComponent argument, so
 * bindings built here always get null as their component.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are the app's R.layout ids and values are the case numbers used by getDataBinder.
     * Capacity 33 matches the 33 entries, so the array never has to grow. This is a different
     * table from LayoutIdMap.layoutIds, which getLayoutId reads by tag string.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(33);
    static {
        layoutIds.put(hk.gotrip.mobileapp.R.layout.activity_email_input_verification_code, (1));
        layoutIds.put(hk.gotrip.mobileapp.R.layout.activity_daldatix_kol_profile_detail, (2));
        layoutIds.put(hk.gotrip.mobileapp.R.layout.activity_daldatix_memeber_profile_detail, (3));
        layoutIds.put(hk.gotrip.mobileapp.R.layout.activity_daldatix_profile, (4));
        layoutIds.put(hk.gotrip.mobileapp.R.layout.activity_login_main_screen, (5));
        layoutIds.put(hk.gotrip.mobileapp.R.layout.activity_unverified_user_input_email, (6));
        layoutIds.put(hk.gotrip.mobileapp.R.layout.activity_update_login_email, (7));
        layoutIds.put(hk.gotrip.mobileapp.R.layout.dlg_memeber_review_detail, (8));
        layoutIds.put(hk.gotrip.mobileapp.R.layout.fragment_daldatix_kol_review, (9));
        layoutIds.put(hk.gotrip.mobileapp.R.layout.layout_daldatix_carousel_header, (10));
        layoutIds.put(hk.gotrip.mobileapp.R.layout.layout_daldatix_event_header, (11));
        layoutIds.put(hk.gotrip.mobileapp.R.layout.layout_daldatix_hot_product_card, (12));
        layoutIds.put(hk.gotrip.mobileapp.R.layout.layout_daldatix_jetso_card, (13));
        layoutIds.put(hk.gotrip.mobileapp.R.layout.layout_daldatix_other_comment, (14));
        layoutIds.put(hk.gotrip.mobileapp.R.layout.layout_daldatix_pagination_list, (15));
        layoutIds.put(hk.gotrip.mobileapp.R.layout.layout_daldatix_product_card, (16));
        layoutIds.put(hk.gotrip.mobileapp.R.layout.layout_daldatix_product_header, (17));
        layoutIds.put(hk.gotrip.mobileapp.R.layout.layout_daldatix_record_item, (18));
        layoutIds.put(hk.gotrip.mobileapp.R.layout.layout_daldatix_review_header, (19));
        layoutIds.put(hk.gotrip.mobileapp.R.layout.layout_daldatix_review_item, (20));
        layoutIds.put(hk.gotrip.mobileapp.R.layout.layout_daldatix_review_item2, (21));
        layoutIds.put(hk.gotrip.mobileapp.R.layout.layout_daldatix_review_item_cell, (22));
        layoutIds.put(hk.gotrip.mobileapp.R.layout.layout_daldatix_review_profile_item, (23));
        layoutIds.put(hk.gotrip.mobileapp.R.layout.layout_daldatix_reward_header, (24));
        layoutIds.put(hk.gotrip.mobileapp.R.layout.layout_itrialer_item, (25));
        layoutIds.put(hk.gotrip.mobileapp.R.layout.layout_vp_daldatix_record, (26));
        layoutIds.put(hk.gotrip.mobileapp.R.layout.map_search_header_region_layout, (27));
        layoutIds.put(hk.gotrip.mobileapp.R.layout.map_search_item_article_preview_layout, (28));
        layoutIds.put(hk.gotrip.mobileapp.R.layout.map_search_item_region_layout, (29));
        layoutIds.put(hk.gotrip.mobileapp.R.layout.map_search_item_tag_layout, (30));
        layoutIds.put(hk.gotrip.mobileapp.R.layout.map_search_item_thumbnail_layout, (31));
        layoutIds.put(hk.gotrip.mobileapp.R.layout.phone_number_validation_screen_layout, (32));
        layoutIds.put(hk.gotrip.mobileapp.R.layout.toolbar_with_back, (33));
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 2 holds exactly the two mappers added below. The library's merged mapper also
        // asks these for layouts this class does not handle.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // The base-adapters mapper from androidx data binding comes first, then the mapper in the
        // com.chad.library package.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
        // SparseIntArray.get returns 0 for a key that was never put, so any layout outside the
        // table skips the switch and reaches the final return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only ids 1 to 33 are ever stored, so this test is the same as "this layout belongs to
        // this mapper".
        if(localizedLayoutId > 0) {
            // The root's plain tag, which the layout build sets, is the only check that the view
            // really came from the expected layout.
            final Object tag = view.getTag();
            // A known layout whose root has no tag fails hard here instead of returning null. This
            // also happens if an earlier binding already cleared that tag.
            if(tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
            // A layout whose binding is not in the build yet gets null, as a layout of no mapper does.
            switch(localizedLayoutId) {
                case  (1) : {
                    // The match is an exact String.equals, so a different suffix such as "_1" or a
                    // non-String tag throws the IllegalArgumentException below. The message quotes
                    // the tag that was received.
                    if ("layout/activity_email_input_verification_code_0".equals(tag)) {
                        return null;
                    }
                    throw new java.lang.IllegalArgumentException("The tag for activity_email_input_verification_code is invalid. Received: " + tag);
                }
                case  (2) : {
                    if ("layout/activity_daldatix_kol_profile_detail_0".equals(tag)) {
                        // For cases like this one, the mapper only passes the root view to the
                        // binding class's constructor. Slotting views, clearing tags and attaching
                        // the binding are left to that class.
                        return new app.databinding.MemberProfileBindingImpl(view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for activity_daldatix_kol_profile_detail is invalid. Received: " + tag);
                }
                case  (3) : {
                    if ("layout/activity_daldatix_memeber_profile_detail_0".equals(tag)) {
                        return new app.databinding.ActivityDaldatixMemeberProfileDetailBinding(view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for activity_daldatix_memeber_profile_detail is invalid. Received: " + tag);
                }
                case  (4) : {
                    if ("layout/activity_daldatix_profile_0".equals(tag)) {
                        return new app.databinding.DaldatixProfileBinding(view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for activity_daldatix_profile is invalid. Received: " + tag);
                }
                case  (5) : {
                    if ("layout/activity_login_main_screen_0".equals(tag)) {
                        return null;
                    }
                    throw new java.lang.IllegalArgumentException("The tag for activity_login_main_screen is invalid. Received: " + tag);
                }
                case  (6) : {
                    if ("layout/activity_unverified_user_input_email_0".equals(tag)) {
                        return null;
                    }
                    throw new java.lang.IllegalArgumentException("The tag for activity_unverified_user_input_email is invalid. Received: " + tag);
                }
                case  (7) : {
                    if ("layout/activity_update_login_email_0".equals(tag)) {
                        return null;
                    }
                    throw new java.lang.IllegalArgumentException("The tag for activity_update_login_email is invalid. Received: " + tag);
                }
                case  (8) : {
                    if ("layout/dlg_memeber_review_detail_0".equals(tag)) {
                        return new app.databinding.DaldatixMemberReviewBindingImpl(view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for dlg_memeber_review_detail is invalid. Received: " + tag);
                }
                case  (9) : {
                    if ("layout/fragment_daldatix_kol_review_0".equals(tag)) {
                        // Cases 9, 10, 15, 16, 21, 23 and 26 build their binding by hand. Each one
                        // slots the views, constructs the binding, resets dirty flags where a
                        // field exists, clears plain tags, attaches the binding to the root and
                        // calls invalidateAll.
                        Object[] bindings = RecyclerListBinding.bindViews(view);
                        // Slot 0 must be a SwipeRefreshLayout and slot 1 a RecyclerView. If the
                        // layout's slot order changes, these casts throw ClassCastException.
                        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) bindings[0];
                        RecyclerView recyclerView = (RecyclerView) bindings[1];
                        RecyclerListBinding binding = new RecyclerListBinding(null, view, refreshLayout, recyclerView);
                        // -1L sets all 64 bits of the flag field, so any flag tested by bit reads
                        // as dirty on the first rebind.
                        binding.mDirtyFlags = -1L;
                        // The plain tag is cleared once the view is slotted. Only the keyed tag
                        // set next identifies the binding from then on.
                        binding.swipeRefresh.setTag(null);
                        // Keyed tags live apart from the plain tag. Storing the binding under
                        // R.id.dataBinding is what lets the data binding library find it from the
                        // root view later.
                        view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                        // Runs last, after the binding is attached to the root, so the rebind it
                        // requests starts from a fully wired binding.
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new java.lang.IllegalArgumentException("The tag for fragment_daldatix_kol_review is invalid. Received: " + tag);
                }
                case  (10) : {
                    if ("layout/layout_daldatix_carousel_header_0".equals(tag)) {
                        // Only slot 0 is read. This binding has a single bound child, the banner
                        // view.
                        CarouselBannerView bannerView = (CarouselBannerView) CarouselBannerBinding.bindViews(view)[0];
                        CarouselBannerBinding binding = new CarouselBannerBinding(null, view, bannerView);
                        // No dirty-flag reset happens here, unlike cases 9, 16, 21 and 23. The tag
                        // is cleared only on the banner field and not on the root view itself.
                        binding.carouselBanner.setTag(null);
                        view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new java.lang.IllegalArgumentException("The tag for layout_daldatix_carousel_header is invalid. Received: " + tag);
                }
                case  (11) : {
                    if ("layout/layout_daldatix_event_header_0".equals(tag)) {
                        return new app.databinding.DaldatixEventDetailBinding(view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for layout_daldatix_event_header is invalid. Received: " + tag);
                }
                case  (12) : {
                    if ("layout/layout_daldatix_hot_product_card_0".equals(tag)) {
                        return null;
                    }
                    throw new java.lang.IllegalArgumentException("The tag for layout_daldatix_hot_product_card is invalid. Received: " + tag);
                }
                case  (13) : {
                    if ("layout/layout_daldatix_jetso_card_0".equals(tag)) {
                        return null;
                    }
                    throw new java.lang.IllegalArgumentException("The tag for layout_daldatix_jetso_card is invalid. Received: " + tag);
                }
                case  (14) : {
                    if ("layout/layout_daldatix_other_comment_0".equals(tag)) {
                        return new app.databinding.DaldatixMemberReviewItemBinding(view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for layout_daldatix_other_comment is invalid. Received: " + tag);
                }
                case  (15) : {
                    if ("layout/layout_daldatix_pagination_list_0".equals(tag)) {
                        // The pagination layout fills 12 slots, 0 to 11. Each cast fixes the
                        // widget type expected in that slot, so reordering the layout breaks these
                        // casts at runtime.
                        Object[] bindings = PaginatedListBinding2.bindViews(view);
                        LinearLayout headerLayout = (LinearLayout) bindings[1];
                        ImageView firstButton = (ImageView) bindings[7];
                        ImageView lastButton = (ImageView) bindings[11];
                        ImageView nextButton = (ImageView) bindings[10];
                        ImageView previousButton = (ImageView) bindings[8];
                        LinearLayout paginationLayout = (LinearLayout) bindings[6];
                        RecyclerView recyclerView = (RecyclerView) bindings[5];
                        LinearLayout rootLayout = (LinearLayout) bindings[0];
                        View divider = (View) bindings[4];
                        TextView subtitleText = (TextView) bindings[3];
                        TextView titleText = (TextView) bindings[2];
                        TextView pageText = (TextView) bindings[9];
                        // The constructor receives slot 0, the root LinearLayout, and slot 4, the
                        // divider. Its listLayout field is the view whose tag gets cleared next.
                        PaginatedListBinding2 binding = new PaginatedListBinding2(null, view, rootLayout, divider);
                        binding.listLayout.setTag(null);
                        view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new java.lang.IllegalArgumentException("The tag for layout_daldatix_pagination_list is invalid. Received: " + tag);
                }
                case  (16) : {
                    if ("layout/layout_daldatix_product_card_0".equals(tag)) {
                        // The product card fills 7 slots, 0 to 6. The root FrameLayout is slot 0
                        // and the ShadowLayout is slot 6.
                        Object[] bindings = RelatedProductItemBinding.bindViews(view);
                        TextView priceText = (TextView) bindings[3];
                        ImageView productImage = (ImageView) bindings[1];
                        ShadowLayout shadowLayout = (ShadowLayout) bindings[6];
                        TextView originalPriceText = (TextView) bindings[4];
                        FrameLayout rootLayout = (FrameLayout) bindings[0];
                        TextView nameText = (TextView) bindings[2];
                        TextView tagText = (TextView) bindings[5];
                        // Constructor arguments go in a fixed order that differs from slot order:
                        // price 3, image 1, shadow 6, original price 4, root 0, name 2, tag 5.
                        RelatedProductItemBinding binding = new RelatedProductItemBinding(null, view, priceText, productImage, shadowLayout, originalPriceText, rootLayout, nameText, tagText);
                        // This class names its flag field dirtyFlags, not mDirtyFlags, so code
                        // copied from another case has to use the right field name.
                        binding.dirtyFlags = -1L;
                        // Six of the seven slotted views have their plain tag cleared; the
                        // ShadowLayout keeps its own.
                        for (View bound : new View[] {priceText, productImage, originalPriceText, rootLayout, nameText, tagText}) bound.setTag(null);
                        view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new java.lang.IllegalArgumentException("The tag for layout_daldatix_product_card is invalid. Received: " + tag);
                }
                case  (17) : {
                    if ("layout/layout_daldatix_product_header_0".equals(tag)) {
                        return new app.databinding.ProductDetailBinding2(view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for layout_daldatix_product_header is invalid. Received: " + tag);
                }
                case  (18) : {
                    if ("layout/layout_daldatix_record_item_0".equals(tag)) {
                        return new app.databinding.RecordItemBinding(view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for layout_daldatix_record_item is invalid. Received: " + tag);
                }
                case  (19) : {
                    if ("layout/layout_daldatix_review_header_0".equals(tag)) {
                        return new app.databinding.DaldatixReviewDetailBindingImpl(view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for layout_daldatix_review_header is invalid. Received: " + tag);
                }
                case  (20) : {
                    if ("layout/layout_daldatix_review_item_0".equals(tag)) {
                        return null;
                    }
                    throw new java.lang.IllegalArgumentException("The tag for layout_daldatix_review_item is invalid. Received: " + tag);
                }
                case  (21) : {
                    if ("layout/layout_daldatix_review_item2_0".equals(tag)) {
                        // There are 12 slots, indices 0 to 11. The info row (9), not the root, is
                        // the layout that the adapter shows and hides.
                        Object[] bindings = ItemMemberReviewBinding.bindViews(view);
                        ImageView photoImage = (ImageView) bindings[5];
                        Button moreButton = (Button) bindings[11];
                        LinearLayout likeLayout = (LinearLayout) bindings[9];
                        ImageButton shareButton = (ImageButton) bindings[7];
                        TextView likeCountText = (TextView) bindings[10];
                        TextView contentText = (TextView) bindings[4];
                        TextView dateText = (TextView) bindings[6];
                        TextView levelText = (TextView) bindings[2];
                        TextView nameText = (TextView) bindings[1];
                        TextView titleText = (TextView) bindings[3];
                        // The twelve views go to the constructor in a fixed order: photo 5, more
                        // 11, share 7, like row 9, like count 10, content 4, date 6, level 2, name
                        // 1, title 3.
                        ItemMemberReviewBinding binding = new ItemMemberReviewBinding(null, view, photoImage, moreButton, shareButton, likeLayout, likeCountText, contentText, dateText, levelText,
                                nameText, titleText);
                        binding.mDirtyFlags = -1L;
                        // Unlike the other hand-built cases, the loop clears the root view's own
                        // tag. If getDataBinder is called again on this same root, it finds a null
                        // tag and throws the RuntimeException above.
                        for (View bound : new View[] {view, photoImage, contentText, dateText, levelText, nameText, titleText}) bound.setTag(null);
                        view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new java.lang.IllegalArgumentException("The tag for layout_daldatix_review_item2 is invalid. Received: " + tag);
                }
                case  (22) : {
                    if ("layout/layout_daldatix_review_item_cell_0".equals(tag)) {
                        return new app.databinding.DaldatixKolUserReviewBindingImpl(view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for layout_daldatix_review_item_cell is invalid. Received: " + tag);
                }
                case  (23) : {
                    if ("layout/layout_daldatix_review_profile_item_0".equals(tag)) {
                        // The profile card fills 4 slots. Slot 0, the ShadowLayout card, is the
                        // outer view, and slots 1 to 3 are avatar, name and count.
                        Object[] bindings = DaldatixKolUserReviewBinding.bindViews(view);
                        TextView nameText = (TextView) bindings[2];
                        ImageView avatarImage = (ImageView) bindings[1];
                        ShadowLayout cardLayout = (ShadowLayout) bindings[0];
                        TextView countText = (TextView) bindings[3];
                        // Argument order is name 2, avatar 1, card 0, count 3. Every one of the
                        // four slotted views has its plain tag cleared below.
                        DaldatixKolUserReviewBinding binding = new DaldatixKolUserReviewBinding(null, view, nameText, avatarImage, cardLayout, countText);
                        binding.dirtyFlags = -1L;
                        // Clearing the tag on slot 0 gives the same result as clearing the root's
                        // tag if that slot is the root. A second call on this view would then
                        // throw as well.
                        for (View bound : new View[] {nameText, avatarImage, cardLayout, countText}) bound.setTag(null);
                        view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new java.lang.IllegalArgumentException("The tag for layout_daldatix_review_profile_item is invalid. Received: " + tag);
                }
                case  (24) : {
                    if ("layout/layout_daldatix_reward_header_0".equals(tag)) {
                        return new app.databinding.DaldatixRewardDetailBinding(view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for layout_daldatix_reward_header is invalid. Received: " + tag);
                }
                case  (25) : {
                    if ("layout/layout_itrialer_item_0".equals(tag)) {
                        return null;
                    }
                    throw new java.lang.IllegalArgumentException("The tag for layout_itrialer_item is invalid. Received: " + tag);
                }
                case  (26) : {
                    if ("layout/layout_vp_daldatix_record_0".equals(tag)) {
                        // Slots 0 to 7 here: root 0, header 1, list 2, first 3, previous 4, page
                        // text 5, next 6, last 7.
                        Object[] bindings = PaginatedListBindingImpl.bindViews(view);
                        LinearLayout headerLayout = (LinearLayout) bindings[1];
                        ImageView firstButton = (ImageView) bindings[3];
                        ImageView lastButton = (ImageView) bindings[7];
                        ImageView nextButton = (ImageView) bindings[6];
                        ImageView previousButton = (ImageView) bindings[4];
                        RecyclerView recyclerView = (RecyclerView) bindings[2];
                        LinearLayout rootLayout = (LinearLayout) bindings[0];
                        TextView pageText = (TextView) bindings[5];
                        // The four navigation buttons go in first, previous, next, last order
                        // (slots 3, 4, 6, 7), then the list, the root and the page text.
                        PaginatedListBindingImpl binding = new PaginatedListBindingImpl(null, view, firstButton, previousButton, nextButton, lastButton, recyclerView, rootLayout, pageText);
                        // Only the binding's bodyLayout field has its plain tag cleared, and the
                        // dirty flags are not reset in this case.
                        binding.bodyLayout.setTag(null);
                        view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new java.lang.IllegalArgumentException("The tag for layout_vp_daldatix_record is invalid. Received: " + tag);
                }
                case  (27) : {
                    if ("layout/map_search_header_region_layout_0".equals(tag)) {
                        return new app.databinding.ListItemBindingImpl(view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for map_search_header_region_layout is invalid. Received: " + tag);
                }
                case  (28) : {
                    if ("layout/map_search_item_article_preview_layout_0".equals(tag)) {
                        return new app.databinding.MapSearchItemBinding(view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for map_search_item_article_preview_layout is invalid. Received: " + tag);
                }
                case  (29) : {
                    if ("layout/map_search_item_region_layout_0".equals(tag)) {
                        return new app.databinding.MapSearchCardBinding(view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for map_search_item_region_layout is invalid. Received: " + tag);
                }
                case  (30) : {
                    if ("layout/map_search_item_tag_layout_0".equals(tag)) {
                        return new app.databinding.DaldatixExpandableCardBinding(view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for map_search_item_tag_layout is invalid. Received: " + tag);
                }
                case  (31) : {
                    if ("layout/map_search_item_thumbnail_layout_0".equals(tag)) {
                        return new app.databinding.MapSearchSimpleItemBinding(view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for map_search_item_thumbnail_layout is invalid. Received: " + tag);
                }
                case  (32) : {
                    if ("layout/phone_number_validation_screen_layout_0".equals(tag)) {
                        return new app.databinding.VerifyCodeBinding(view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for phone_number_validation_screen_layout is invalid. Received: " + tag);
                }
                case  (33) : {
                    if ("layout/toolbar_with_back_0".equals(tag)) {
                        // The last entry of the table, id 33. Adding a layout means adding a table
                        // entry and a matching case with its tag string.
                        return new app.databinding.LogoHeaderBindingImpl(view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for toolbar_with_back is invalid. Received: " + tag);
                }
            }
        }
        // Reached for ids missing from the table. It also follows a case returning null; in both,
        // the merged mapper can ask the dependency mappers instead.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View[] views, int layoutId) {
        // An empty array returns null before the table is read, so it can never throw.
        if(views.length == 0) {
            return null;
        }
        // The same table lookup as the single-view overload; only the first view's tag is checked.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // A known layout whose first view has no tag throws. Every other path returns null, so
            // no layout in this table gets a multi-root binding.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
        }
        // Returned for unknown ids and for any tagged first view alike.
        return null;
    }

    /**
     * No binding variable of this app is looked up by its id, so no id has a name here.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        // Returns null for every localId, so callers get no name for any binding-variable id.
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag maps to 0, the same value as an unknown tag, so callers cannot tell the two
        // apart.
        if (tag == null) {
            return 0;
        }
        // The lookup key is the full tag string, for example "layout/toolbar_with_back_0". The
        // value is cast to Integer, and a missing key gives null.
        final Integer tmpVal = (Integer) LayoutIdMap.layoutIds.get(tag);
        // Null becomes 0, and any other value is unboxed to its int layout id.
        return tmpVal == null ? 0 : tmpVal;
    }
}
