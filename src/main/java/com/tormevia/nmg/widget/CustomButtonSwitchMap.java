/*
 * Lookup table from CustomButton.ButtonType ordinals to fixed case numbers 1 to 3, built once when
 * the class is initialized.
 */
package com.tormevia.nmg.widget;

public abstract class CustomButtonSwitchMap {
    public static final int[] $SwitchMap$com$tormevia$nmg$widget$CustomButton$ButtonType;

    static {
        // Slots not filled stay 0, and a constant absent at runtime is skipped by catching
        // NoSuchFieldError.
        int[] ordinals = new int[CustomButton.ButtonType.values().length];
        try {
            ordinals[CustomButton.ButtonType.Primary.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[CustomButton.ButtonType.Plain.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[CustomButton.ButtonType.Bordered.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$tormevia$nmg$widget$CustomButton$ButtonType = ordinals;
    }
}
