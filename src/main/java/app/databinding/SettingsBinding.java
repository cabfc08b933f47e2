/*
 * Looks up the views of the settings screen by id with plain view binding, without data binding or
 * observers. bind passes most views to the constructor, which stores them in final fields, and
 * then assigns eight more rows to non-final fields on the new object. getRoot returns the view
 * handed to bind, which must be a RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.tormevia.nmg.widget.CustomButton;

import hk.gotrip.mobileapp.R;
import hk.gotrip.mobileapp.databinding.TitleBarBinding;

public final class SettingsBinding implements androidx.viewbinding.ViewBinding {

    public final CustomButton btnConfirm;
    public final EditText etInput;
    public final ImageView ivBack;
    public final ImageView ivClose;
    public final ScrollView scrollContent;
    public final Switch switchNotify;
    public final LinearLayout layoutList;
    /**
     * A nested binding built by TitleBarBinding.bind from the view with id toolbar, not a View
     * itself.
     */
    public final TitleBarBinding toolbar;
    public final TextView tvLabel;
    public final TextView tvSubtitle;
    public final TextView tvTitle;
    public final TextView tvValue;
    public final RelativeLayout rootLayout;
    public final RelativeLayout layoutEmail;
    public final RelativeLayout layoutPassword;
    public final RelativeLayout layoutAddress;
    public final RelativeLayout layoutPhone;
    public final RelativeLayout layoutBirthday;
    public final RelativeLayout layoutGender;
    public final RelativeLayout layoutRegion;
    public final RelativeLayout layoutLanguage;
    public final RelativeLayout layoutTerms;
    public final RelativeLayout layoutLogout;
    public final LinearLayout layoutExtra;
    public final RelativeLayout layoutAbout;
    public final RelativeLayout layoutHelp;
    public final RelativeLayout layoutFeedback;
    public final RelativeLayout layoutVersion;
    /**
     * Filled by bind after construction; these fields are public and non-final, so other code can
     * replace them, and each is null when the layout has no view with its id.
     */
    public RelativeLayout rlProtocol;
    public EditText etModifyName;
    public TextView tvVersion;
    public Button btnLogin;
    public RelativeLayout rlSubscriptionHistory;
    public LinearLayout barLayout;
    public ImageView userLogo;
    public RelativeLayout layoutAccountDeletion;

    /**
     * Stores the views exactly as passed, with no lookups or null checks, so bind decides what
     * each field holds.
     */
    public SettingsBinding(RelativeLayout rootLayout, CustomButton btnConfirm, TextView divider1, Button divider2, EditText etInput, ImageView ivBack, ImageView ivClose, RelativeLayout layoutEmail, Switch switchNotify, RelativeLayout layoutPassword, RelativeLayout layoutAddress, RelativeLayout layoutPhone, RelativeLayout layoutBirthday, RelativeLayout layoutGender, RelativeLayout layoutRegion, RelativeLayout layoutLanguage, RelativeLayout layoutTerms, RelativeLayout layoutLogout, LinearLayout layoutExtra, RelativeLayout layoutAbout, RelativeLayout layoutHelp, RelativeLayout layoutFeedback, RelativeLayout layoutVersion, LinearLayout layoutList, TextView tvTitle, ScrollView scrollContent, TitleBarBinding toolbar, TextView tvLabel, TextView tvSubtitle, TextView tvValue) {
        this.rootLayout = rootLayout;
        this.btnConfirm = btnConfirm;
        this.etInput = etInput;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.layoutEmail = layoutEmail;
        this.switchNotify = switchNotify;
        this.layoutPassword = layoutPassword;
        this.layoutAddress = layoutAddress;
        this.layoutPhone = layoutPhone;
        this.layoutBirthday = layoutBirthday;
        this.layoutGender = layoutGender;
        this.layoutRegion = layoutRegion;
        this.layoutLanguage = layoutLanguage;
        this.layoutTerms = layoutTerms;
        this.layoutLogout = layoutLogout;
        this.layoutExtra = layoutExtra;
        this.layoutAbout = layoutAbout;
        this.layoutHelp = layoutHelp;
        this.layoutFeedback = layoutFeedback;
        this.layoutVersion = layoutVersion;
        this.layoutList = layoutList;
        this.tvTitle = tvTitle;
        this.scrollContent = scrollContent;
        this.toolbar = toolbar;
        this.tvLabel = tvLabel;
        this.tvSubtitle = tvSubtitle;
        this.tvValue = tvValue;
    }

    /**
     * Binds layout tab_setting; the rows the constructor does not take are looked up after it.
     */
    public static SettingsBinding bind(View view) {
        // findViewById is generic, so each result is cast to the matching parameter type, and a
        // widget of another type throws ClassCastException here; an id missing from the layout
        // yields null instead. The two divider arguments are passed as null.
        SettingsBinding binding = new SettingsBinding((RelativeLayout) view, view.findViewById(R.id.btn_confirm), null, null,
                view.findViewById(R.id.et_input), view.findViewById(R.id.iv_back), view.findViewById(R.id.iv_close),
                view.findViewById(R.id.layout_email), view.findViewById(R.id.switch_notify), view.findViewById(R.id.layout_password),
                view.findViewById(R.id.layout_address), view.findViewById(R.id.layout_phone), view.findViewById(R.id.layout_birthday),
                view.findViewById(R.id.layout_gender), view.findViewById(R.id.layout_region), view.findViewById(R.id.layout_language),
                view.findViewById(R.id.layout_terms), view.findViewById(R.id.layout_logout), view.findViewById(R.id.layout_extra),
                view.findViewById(R.id.layout_about), view.findViewById(R.id.layout_help), view.findViewById(R.id.layout_feedback),
                view.findViewById(R.id.layout_version), view.findViewById(R.id.layout_list), view.findViewById(R.id.tv_title),
                view.findViewById(R.id.scroll_content), TitleBarBinding.bind(view.findViewById(R.id.toolbar)),
                view.findViewById(R.id.tv_label), view.findViewById(R.id.tv_subtitle), view.findViewById(R.id.tv_value));
        // These rows are not constructor arguments, so they are assigned on the finished object;
        // their order does not matter, since each is an independent lookup under view.
        binding.rlProtocol = view.findViewById(R.id.rl_protocol);
        binding.etModifyName = view.findViewById(R.id.et_modify_name);
        binding.tvVersion = view.findViewById(R.id.tv_version);
        binding.btnLogin = view.findViewById(R.id.btn_login);
        binding.rlSubscriptionHistory = view.findViewById(R.id.rl_subscription_history);
        binding.barLayout = view.findViewById(R.id.bar_layout);
        binding.userLogo = view.findViewById(R.id.user_logo);
        binding.layoutAccountDeletion = view.findViewById(R.id.layout_account_deletion);
        return binding;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
