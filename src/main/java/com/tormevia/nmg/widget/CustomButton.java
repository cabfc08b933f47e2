/*
 * Builds a pill-shaped Button whose look comes from a ButtonType: Primary, Plain or Bordered. The
 * constructors that take attributes read an integer from the CustomButton styleable and look up
 * the matching type before calling applyStyle. applyStyle then replaces the default background,
 * padding and press animation, building each state's shape with createShapeDrawable. The type is
 * read only while the button is being built, so assigning buttonType later has no effect until
 * applyStyle is called again.
 */
package com.tormevia.nmg.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.StateSet;
import android.widget.Button;

import com.tormevia.nmg.utils.AppUtils;

import hk.gotrip.mobileapp.R;

import androidx.core.content.ContextCompat;

import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@SuppressLint("AppCompatCustomView")
public final class CustomButton extends Button {
    /**
     * Every constructor sets this to Primary before reading any attribute, so it is never null
     * when applyStyle runs.
     */
    public ButtonType buttonType;

    public CustomButton(Context context) {
        super(context);
        this.buttonType = ButtonType.Primary;
        applyStyle();
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The local keeps Primary, so when the attribute is absent getInteger returns Primary's
        // value of 0 and the lookup succeeds.
        ButtonType type = this.buttonType = ButtonType.Primary;
        if (context != null) {
            Resources.Theme theme = context.getTheme();
            if (theme != null) {
                TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.CustomButton, 0, 0);
                if (typedArray != null) {
                    try {
                        int buttonValue = typedArray.getInteger(0, type.getValue());
                        ButtonType[] types = ButtonType.values();
                        int i = 0;
                        int length = types.length;
                        // Linear search by stored value: an attribute of 2 stops at Bordered,
                        // while a value outside 0 to 2 reaches the throw and the constructor
                        // fails.
                        while (true) {
                            if (i >= length) {
                                throw new NoSuchElementException("Array contains no element matching the predicate.");
                            }
                            ButtonType it = types[i];
                            if (it.getValue() == buttonValue) {
                                this.buttonType = it;
                                break;
                            }
                            i++;
                        }
                    } finally {
                        // Recycle runs even when the lookup throws, so the TypedArray is returned
                        // to its pool on both paths.
                        typedArray.recycle();
                    }
                }
            }
        }
        applyStyle();
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ButtonType type = this.buttonType = ButtonType.Primary;
        if (context != null) {
            Resources.Theme theme = context.getTheme();
            if (theme != null) {
                TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.CustomButton, 0, 0);
                if (typedArray != null) {
                    try {
                        int buttonValue = typedArray.getInteger(0, type.getValue());
                        ButtonType[] types = ButtonType.values();
                        int i = 0;
                        int length = types.length;
                        while (true) {
                            if (i >= length) {
                                throw new NoSuchElementException("Array contains no element matching the predicate.");
                            }
                            ButtonType it = types[i];
                            if (it.getValue() == buttonValue) {
                                this.buttonType = it;
                                break;
                            }
                            i++;
                        }
                    } finally {
                        typedArray.recycle();
                    }
                }
            }
        }
        applyStyle();
    }

    /**
     * The int value is what the XML attribute holds, and the constructors match on it rather than
     * on the ordinal.
     */
    public enum ButtonType {
        Primary(0),
        Plain(1),
        Bordered(2);

        /**
         * Cached list of the values.
         */
        private static final EnumEntries<ButtonType> $ENTRIES = EnumEntriesKt.enumEntries(values());
        private final int value;

        public static EnumEntries<ButtonType> getEntries() {
            return $ENTRIES;
        }

        ButtonType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }
    }

    public final GradientDrawable createShapeDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        // Shape 0 is GradientDrawable.RECTANGLE; a corner radius of Float.MAX_VALUE is clamped to
        // half the shorter side, so each end is fully round.
        drawable.setShape(0);
        switch (this.buttonType) {
            case Primary:
                drawable.setColor(ContextCompat.getColor(getContext(), R.color.tangerine));
                drawable.setCornerRadius(Float.MAX_VALUE);
                break;
            case Plain:
                // A color int of -1 is opaque white in ARGB.
                drawable.setColor(-1);
                drawable.setCornerRadius(Float.MAX_VALUE);
                break;
            case Bordered:
                drawable.setColor(-1);
                drawable.setStroke(1, Color.parseColor("#cccccc"));
                drawable.setCornerRadius(Float.MAX_VALUE);
                break;
            // Only reached if a ButtonType constant has no case here.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return drawable;
    }

    public final void applyStyle() {
        if (this.buttonType == ButtonType.Primary) {
            // Only Primary gets elevation, 1dp converted to pixels; the other types keep the
            // default.
            setElevation(AppUtils.INSTANCE.dpToPx(1.0f));
        }
        // Setting the state list animator to null removes the default Button press-elevation
        // animation, so the elevation set above stays fixed.
        setStateListAnimator(null);
        setPadding(0, 0, 0, 0);
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable normalDrawable = createShapeDrawable();
        GradientDrawable pressedDrawable = createShapeDrawable();
        // A StateListDrawable uses the first state set that matches, so this specific state has to
        // be added before WILD_CARD, which matches every state.
        stateListDrawable.addState(new int[]{16842919}, pressedDrawable);
        stateListDrawable.addState(StateSet.WILD_CARD, normalDrawable);
        setBackground(stateListDrawable);
    }
}
