/*
 * Builds the app-wide Typography once, during class initialization. Six font resources, each
 * paired with a weight value, form one font family, and a base style carries that family. Every
 * other style is derived through k0_2.a, either from the base or from an already derived style.
 * All sizes, letter spacings and line heights go through ScaleMath. The finished styles are passed
 * by position to the Typography constructor, so their order there decides which slot each one
 * fills.
 */
package app.theme;

import androidx.compose.ui.text.font.a0_2;
import androidx.compose.ui.text.font.o_2;
import androidx.compose.ui.text.font.v_2;
import androidx.compose.ui.text.font.z_2;
import androidx.compose.ui.text.k0_2;

import com.quatavia.mobile.design.R$font;

import kotlin.collections.n_2;

import scale.ScaleMath;

public abstract class TypographyDefaults {
    public static final Typography Typography;

    static {
        v_2 boldWeight = v_2.j;
        a0_2 boldFont = z_2.a(R$font.pingfang_bold, boldWeight);
        a0_2 extraLightFont = z_2.a(R$font.pingfang_extralight, v_2.e);
        // The heavy font is registered with the same weight value as the bold font, not a weight
        // of its own.
        a0_2 heavyFont = z_2.a(R$font.pingfang_heavy, boldWeight);
        a0_2 lightFont = z_2.a(R$font.pingfang_light, v_2.f);
        v_2 mediumWeight = v_2.h;
        a0_2 mediumFont = z_2.a(R$font.pingfang_medium, mediumWeight);
        v_2 regularWeight = v_2.g;
        androidx.compose.ui.text.font.j_2[] fonts = {boldFont, extraLightFont, heavyFont, lightFont, mediumFont, z_2.a(R$font.pingfang_regular, regularWeight)};
        o_2 fontFamily = new o_2(n_2.E(fonts));
        // fontFamilyAlias is the same object as fontFamily. semiBold24 passes it explicitly, in
        // the position where the other calls pass null.
        o_2 fontFamilyAlias = fontFamily;
        // Base style carrying the shared font family
        k0_2 baseStyle = new k0_2(0L, 0L, null, fontFamily, 0L, 0, 0L, 16777183);
        k0_2 regular14 = k0_2.a(baseStyle, 0L, ScaleMath.textUnit(14), regularWeight, null, 0L, 0, 0L, null, null, 16777209);
        k0_2 regular16 = k0_2.a(baseStyle, 0L, ScaleMath.textUnit(16), regularWeight, null, 0L, 0, 0L, null, null, 16777209);
        v_2 semiBoldWeight = v_2.i;
        // Line height 30 is 1.5 times the size 20. semiBold20 is used twice: once as it is, and
        // once as the base of a spaced variant.
        k0_2 semiBold20 = k0_2.a(baseStyle, 0L, ScaleMath.textUnit(20), semiBoldWeight, null, 0L, 0, ScaleMath.textUnit(30), null, null, 16646137);
        k0_2 semiBold24 = k0_2.a(baseStyle, 0L, ScaleMath.textUnit(24), semiBoldWeight, fontFamilyAlias, 0L, 0, 0L, null, null, 16777177);
        k0_2 semiBold22 = k0_2.a(baseStyle, 0L, ScaleMath.textUnit(22), semiBoldWeight, null, 0L, 0, 0L, null, null, 16777209);
        k0_2 semiBold18 = k0_2.a(baseStyle, 0L, ScaleMath.textUnit(18), semiBoldWeight, null, 0L, 0, 0L, null, null, 16777209);
        k0_2 semiBold14 = k0_2.a(baseStyle, 0L, ScaleMath.textUnit(14), semiBoldWeight, null, 0L, 0, 0L, null, null, 16777209);
        k0_2 medium18 = k0_2.a(baseStyle, 0L, ScaleMath.textUnit(18), mediumWeight, null, 0L, 0, 0L, null, null, 16777209);
        k0_2 medium16 = k0_2.a(baseStyle, 0L, ScaleMath.textUnit(16), mediumWeight, null, 0L, 0, 0L, null, null, 16777209);
        k0_2 medium14 = k0_2.a(baseStyle, 0L, ScaleMath.textUnit(14), mediumWeight, null, 0L, 0, 0L, null, null, 16777209);
        k0_2 regular24 = k0_2.a(baseStyle, 0L, ScaleMath.textUnit(24), regularWeight, null, 0L, 0, 0L, null, null, 16777209);
        k0_2 regular18 = k0_2.a(baseStyle, 0L, ScaleMath.textUnit(18), regularWeight, null, 0L, 0, 0L, null, null, 16777209);
        k0_2 regular12 = k0_2.a(baseStyle, 0L, ScaleMath.textUnit(12), regularWeight, null, 0L, 0, 0L, null, null, 16777209);
        k0_2 regular10 = k0_2.a(baseStyle, 0L, ScaleMath.textUnit(10), regularWeight, null, 0L, 0, 0L, null, null, 16777209);
        // Letter spacing 0.32 is 0.02 of the size 16. The same ratio gives 0.28 for 14 and 0.4 for
        // 20. Line heights 24 here and 28.8 on the next line are 1.5 and 1.8 times 16.
        k0_2 semiBold16Spaced = k0_2.a(baseStyle, 0L, ScaleMath.textUnit(16), semiBoldWeight, null, ScaleMath.textUnitOf(0.32d), 0, ScaleMath.textUnit(24), null, null, 16646009);
        k0_2 semiBold16Tall = k0_2.a(baseStyle, 0L, ScaleMath.textUnit(16), semiBoldWeight, null, ScaleMath.textUnitOf(0.32d), 0, ScaleMath.textUnitOf(28.8d), null, null, 16646009);
        // Starts from regular16 rather than baseStyle, so it passes 0L and null where regular16
        // already supplied ScaleMath.textUnit(16) and regularWeight. Its line height of 27.2 is
        // 1.7 times 16.
        k0_2 regular16Spaced = k0_2.a(regular16, 0L, 0L, null, null, ScaleMath.textUnitOf(0.32d), 0, ScaleMath.textUnitOf(27.2d), null, null, 16646015);
        k0_2 regular14Spaced = k0_2.a(regular14, 0L, 0L, null, null, ScaleMath.textUnitOf(0.28d), 0, ScaleMath.textUnit(21), null, null, 16646015);
        // Passes twenty-one styles by position. Three are built inline: semiBold20 with letter
        // spacing 0.4, a medium size-16 style with line height 21, and regular14 with line height
        // 18.2, which is 1.3 times 14.
        Typography = new Typography(semiBold24, semiBold22, semiBold18, semiBold14, medium18, medium16, medium14, regular24, regular18, regular16, regular14, regular12, regular10, k0_2.a(semiBold20, 0L, 0L, null, null, ScaleMath.textUnitOf(0.4d), 0, 0L, null, null, 16777087), k0_2.a(baseStyle, 0L, ScaleMath.textUnit(16), mediumWeight, null, 0L, 0, ScaleMath.textUnit(21), null, null, 16646137), k0_2.a(regular14, 0L, 0L, null, null, 0L, 0, ScaleMath.textUnitOf(18.2d), null, null, 16646143), semiBold20, semiBold16Spaced, semiBold16Tall, regular16Spaced, regular14Spaced);
    }
}
