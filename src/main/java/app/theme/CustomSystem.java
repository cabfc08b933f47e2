package app.theme;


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
        return this.value1 == customSystem.value1 && this.value2.equals(customSystem.value2) && Float.compare(this.padding, customSystem.padding) == 0 && Float.compare(this.spacing, customSystem.spacing) == 0 && Float.compare(this.roundCorner, customSystem.roundCorner) == 0 && Float.compare(this.cardMinHeight, customSystem.cardMinHeight) == 0 && Float.compare(this.cardMaxHeight, customSystem.cardMaxHeight) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.cardMaxHeight) + (Float.hashCode(this.cardMinHeight) + (Float.hashCode(this.roundCorner) + (Float.hashCode(this.spacing) + (Float.hashCode(this.padding) + (this.value1 * 31 + this.value2.hashCode()) * 31) * 31) * 31) * 31) * 31;
    }

    public final String toString() {
        String paddingText = this.padding + ".dp";
        String spacingText = this.spacing + ".dp";
        String roundCornerText = this.roundCorner + ".dp";
        String cardMinHeightText = this.cardMinHeight + ".dp";
        String cardMaxHeightText = this.cardMaxHeight + ".dp";
        StringBuilder builder = new StringBuilder("CustomSystem(value1=");
        builder.append(this.value1);
        builder.append(", value2=");
        builder.append(this.value2).append(", padding=").append(paddingText).append(", spacing=");
        // The "roudnCorner" label is the text that toString emits; anything parsing that output
        // depends on it.
        builder.append(spacingText).append(", roudnCorner=").append(roundCornerText).append(", cardMinHeight=");
        return builder.append(cardMinHeightText).append(", cardMaxHeight=").append(cardMaxHeightText).append(")").toString();
    }
}
