/*
 * Abstract binding that holds the views of a member profile screen: two buttons, an included
 * header binding, a header layout and a pager. It also holds two public variables, a profile
 * detail and a view model. The constructor only stores what a subclass passes in, and inflate
 * builds an instance through DataBindingUtil from a layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.tormevia.nmg.model.daldatix.DaldatixMemberProfileDetail;
import com.tormevia.nmg.viewmodel.daldatix.DaldatixMemberProfileViewModel;

public abstract class DaldatixMemberProfileBinding extends ViewDataBinding {
    public static final int NO_FLAG = 0;

    public final android.widget.Button btnFirst;
    public final android.widget.Button btnSecond;
    public final app.databinding.EventDetailBindingContent header;
    public final android.widget.LinearLayout layoutHeader;
    public final androidx.viewpager.widget.ViewPager viewPager;

    public DaldatixMemberProfileDetail profile;

    public DaldatixMemberProfileViewModel viewModel;

    public DaldatixMemberProfileBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
                                         android.widget.Button ProfileHeaderTabFollowBtn, android.widget.Button ProfileHeaderTabChatBtn,
                                         app.databinding.EventDetailBindingContent ProfilePager, android.widget.LinearLayout ProfileHeader,
                                         androidx.viewpager.widget.ViewPager ProfilePagerContent) {
        // The 1 reserves one observable slot in which a subclass can register a watched object.
        super(_bindingComponent, _root, 1);
        // Assignment follows argument position: the follow button becomes btnFirst, the chat
        // button becomes btnSecond, the argument named ProfilePager becomes header, and
        // ProfilePagerContent becomes viewPager.
        this.btnFirst = ProfileHeaderTabFollowBtn;
        this.btnSecond = ProfileHeaderTabChatBtn;
        this.header = ProfilePager;
        this.layoutHeader = ProfileHeader;
        this.viewPager = ProfilePagerContent;
    }

    public static DaldatixMemberProfileBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned root is detached, so the caller
        // must add it to a view hierarchy itself.
        return DataBindingUtil.inflate(inflater, hk.gotrip.mobileapp.R.layout.activity_daldatix_kol_profile_detail, null, false);
    }
}
