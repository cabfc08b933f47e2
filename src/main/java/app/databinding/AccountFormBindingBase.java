/*
 * Holds the views of a scrolling account form that uses UpdateAccountLoginEmailViewModel. The
 * constructor stores the scroll view, an embedded header binding and two text views in final
 * fields. viewModel stays a plain mutable field that a subclass such as UpdateAccountBinding reads
 * on each binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;

import com.tormevia.nmg.viewmodel.UpdateAccountLoginEmailViewModel;

public abstract class AccountFormBindingBase extends androidx.databinding.v_2 {
    public static final int includedLayoutId = 0;
    public final LogoHeaderBinding toolbar;
    public final AppCompatTextView tvConfirm;
    public final AppCompatTextView tvTitle;
    public UpdateAccountLoginEmailViewModel viewModel;
    public final ScrollView scrollView;

    public AccountFormBindingBase(androidx.databinding.f_2 component, View root, ScrollView scrollView, LogoHeaderBinding logoHeaderBinding, AppCompatTextView tvTitle, AppCompatTextView tvConfirm) {
        super(3, root, component);
        this.scrollView = scrollView;
        this.toolbar = logoHeaderBinding;
        this.tvTitle = tvTitle;
        this.tvConfirm = tvConfirm;
    }
}
