package app.theme;

import androidx.compose.foundation.text.input.internal.e1_2;
import androidx.fragment.app.t_2;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;
import app.util.CoreUtils;
import dimension.DimensionUtils;

/**
 * Spacing and card sizes are fixed in the constructor, so instances differ only by value1 and
 * value2.
 */
public final class CustomSystem {
    public final float cardMaxHeight;
    public final float cardMinHeight;
    public final float padding;
    public final float roundCorner;
    public final float spacing;
    public final String value2;
    public final int value1;

    public CustomSystem(int value1, String value2) {
        this.value1 = value1;
        this.value2 = value2;
        // Plain numbers stored as dimension floats; the card height runs from 120 to 200 and must
        // keep min at or below max.
        this.padding = 12;
        this.spacing = 8;
        this.roundCorner = 4;
        this.cardMinHeight = 120;
        this.cardMaxHeight = 200;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustomSystem)) {
            return false;
        }
        CustomSystem customSystem = (CustomSystem) obj;
        // value2 is dereferenced directly, so a null value2 throws here, and in hashCode as well.
        return this.value1 == customSystem.value1 && this.value2.equals(customSystem.value2) && DimensionUtils.isEqual(this.padding, customSystem.padding) && DimensionUtils.isEqual(this.spacing, customSystem.spacing) && DimensionUtils.isEqual(this.roundCorner, customSystem.roundCorner) && DimensionUtils.isEqual(this.cardMinHeight, customSystem.cardMinHeight) && DimensionUtils.isEqual(this.cardMaxHeight, customSystem.cardMaxHeight);
    }

    public final int hashCode() {
        return Float.floatToIntBits(this.cardMaxHeight) + a_2.j(this.cardMinHeight, a_2.j(this.roundCorner, a_2.j(this.spacing, a_2.j(this.padding, e1_2.z(this.value1 * 31, 31, this.value2), 31), 31), 31), 31);
    }

    public final String toString() {
        String paddingText = DimensionUtils.format(this.padding);
        String spacingText = DimensionUtils.format(this.spacing);
        String roundCornerText = DimensionUtils.format(this.roundCorner);
        String cardMinHeightText = DimensionUtils.format(this.cardMinHeight);
        String cardMaxHeightText = DimensionUtils.format(this.cardMaxHeight);
        StringBuilder builder = new StringBuilder("CustomSystem(value1=");
        builder.append(this.value1);
        builder.append(", value2=");
        CoreUtils.appendAll(builder, this.value2, ", padding=", paddingText, ", spacing=");
        // The "roudnCorner" label is the text that toString emits; anything parsing that output
        // depends on it.
        CoreUtils.appendAll(builder, spacingText, ", roudnCorner=", roundCornerText, ", cardMinHeight=");
        return t_2.t(builder, cardMinHeightText, ", cardMaxHeight=", cardMaxHeightText, ")");
    }
}
