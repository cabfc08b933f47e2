/*
 * Declares an abstract data-binding base for a header with a logo image inside a ConstraintLayout
 * root. It stores both views and a ToolbarProvider, which implementations set through setViewModel
 * and consult when the logo is clicked.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tormevia.nmg.viewmodel.ToolbarProvider;

public abstract class LogoHeaderBinding extends androidx.databinding.ViewDataBinding { public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
    }
    public LogoHeaderBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, AppCompatImageView mLogoImage, ConstraintLayout mRootLayout) {
        // The 0 means no observable fields are tracked by this binding.
        super(_bindingComponent, _root, 0);
        this.mLogoImage = mLogoImage; this.mRootLayout = mRootLayout;
    }
    public final AppCompatImageView mLogoImage;
    public final ConstraintLayout mRootLayout;
    public ToolbarProvider mViewModel;
    /**
     * Implementations are expected to store the provider in mViewModel and schedule a rebind.
     */
    public abstract void setViewModel( ToolbarProvider viewModel);
}
