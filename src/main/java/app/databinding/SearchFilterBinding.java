/*
 * Abstract holder for a filter form's views: a layout, two checkboxes, a text input, two icons, a
 * scroll view and three labels, all fixed at construction. It has no view-model field; state is
 * handed to a subclass through the abstract setState.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tormevia.nmg.widget.CommonTextInputView;

public abstract class SearchFilterBinding
        extends ViewDataBinding {
    /**
     * The value is assigned in the static block rather than inline, so it is not a compile-time
     * constant, and readers load it at run time.
     */
    public static final int DATA_VERSION;

    static {
        DATA_VERSION = 0;
    }

    public final ConstraintLayout formLayout;
    public final AppCompatCheckBox firstCheckBox;
    public final AppCompatCheckBox secondCheckBox;
    public final CommonTextInputView inputView;
    public final AppCompatImageView iconStart;
    public final AppCompatImageView iconEnd;
    public final ScrollView scrollView;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelTwo;
    public final AppCompatTextView labelThree;

    public SearchFilterBinding(DataBindingComponent frameLayout, View view, ConstraintLayout layout, AppCompatCheckBox checkBox, AppCompatCheckBox checkBox2, CommonTextInputView inputView, AppCompatImageView imageView, AppCompatImageView imageView2, ScrollView scrollView, AppCompatTextView textView, AppCompatTextView textView2, AppCompatTextView textView3) {
        // The last argument is the number of local field observers; it must match what the
        // subclass tracks.
        super(frameLayout, view, 8);
        this.formLayout = layout;
        this.firstCheckBox = checkBox;
        this.secondCheckBox = checkBox2;
        this.inputView = inputView;
        this.iconStart = imageView;
        this.iconEnd = imageView2;
        this.scrollView = scrollView;
        this.labelOne = textView;
        this.labelTwo = textView2;
        this.labelThree = textView3;
    }

    /**
     * Declared without a body, so each concrete subclass decides how the state reaches the views.
     */
    public abstract void setState(androidx.activity.result.d_2 state);
}
