/*
 * Builds the app's text styles once, on first use of the object. It registers six PingFang fonts
 * in one family and derives sized and weighted styles from a base style that uses that family. It
 * then passes 21 of these styles to Typography in constructor order.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.quatavia.mobile.design.R

object TypographyDefaults {
    val Typography: Typography

    init {
        val boldWeight = FontWeight.Bold
        val boldFont = Font(R.font.pingfang_bold, boldWeight)
        val extraLightFont = Font(R.font.pingfang_extralight, FontWeight.ExtraLight)
        // The heavy face is registered at Bold weight, like pingfang_bold, and no font is
        // SemiBold. The SemiBold styles below therefore rely on Compose matching them to a
        // registered weight.
        val heavyFont = Font(R.font.pingfang_heavy, boldWeight)
        val lightFont = Font(R.font.pingfang_light, FontWeight.Light)
        val mediumWeight = FontWeight.Medium
        val mediumFont = Font(R.font.pingfang_medium, mediumWeight)
        val regularWeight = FontWeight.Normal
        val fonts = listOf(boldFont, extraLightFont, heavyFont, lightFont, mediumFont, Font(R.font.pingfang_regular, regularWeight))
        val fontFamily = FontFamily(fonts)
        // This is the same family object, so passing it to semiBold24 changes nothing.
        val fontFamilyAlias = fontFamily
        // Base style carrying the shared font family
        val baseStyle = TextStyle(fontFamily = fontFamily)
        val regular14 = baseStyle.copy(fontSize = 14.sp, fontWeight = regularWeight)
        val regular16 = baseStyle.copy(fontSize = 16.sp, fontWeight = regularWeight)
        val semiBoldWeight = FontWeight.SemiBold
        val semiBold20 = baseStyle.copy(fontSize = 20.sp, fontWeight = semiBoldWeight, lineHeight = 30.sp)
        val semiBold24 = baseStyle.copy(fontSize = 24.sp, fontWeight = semiBoldWeight, fontFamily = fontFamilyAlias)
        val semiBold22 = baseStyle.copy(fontSize = 22.sp, fontWeight = semiBoldWeight)
        val semiBold18 = baseStyle.copy(fontSize = 18.sp, fontWeight = semiBoldWeight)
        val semiBold14 = baseStyle.copy(fontSize = 14.sp, fontWeight = semiBoldWeight)
        val medium18 = baseStyle.copy(fontSize = 18.sp, fontWeight = mediumWeight)
        val medium16 = baseStyle.copy(fontSize = 16.sp, fontWeight = mediumWeight)
        val medium14 = baseStyle.copy(fontSize = 14.sp, fontWeight = mediumWeight)
        val regular24 = baseStyle.copy(fontSize = 24.sp, fontWeight = regularWeight)
        val regular18 = baseStyle.copy(fontSize = 18.sp, fontWeight = regularWeight)
        val regular12 = baseStyle.copy(fontSize = 12.sp, fontWeight = regularWeight)
        val regular10 = baseStyle.copy(fontSize = 10.sp, fontWeight = regularWeight)
        // Letter spacing of 0.32 sp is 2% of 16 sp; line heights of 24 and 28.8 sp are 1.5 and 1.8
        // times the size.
        val semiBold16Spaced = baseStyle.copy(fontSize = 16.sp, fontWeight = semiBoldWeight, letterSpacing = 0.32.sp, lineHeight = 24.sp)
        val semiBold16Tall = baseStyle.copy(fontSize = 16.sp, fontWeight = semiBoldWeight, letterSpacing = 0.32.sp, lineHeight = 28.8.sp)
        // These copies keep the base size and weight with 2% spacing: 16 sp with 27.2 sp lines
        // (1.7 times) and 14 sp with 21 sp lines (1.5 times).
        val regular16Spaced = regular16.copy(letterSpacing = 0.32.sp, lineHeight = 27.2.sp)
        val regular14Spaced = regular14.copy(letterSpacing = 0.28.sp, lineHeight = 21.sp)
        // Arguments are matched by position, so their order must follow Typography's constructor.
        // The inline ones are semiBold20 with 0.4 sp spacing, a medium 16 sp style with 21 sp
        // lines, and regular14 with 18.2 sp lines (1.3 times).
        Typography = Typography(semiBold24, semiBold22, semiBold18, semiBold14, medium18, medium16, medium14, regular24, regular18, regular16, regular14, regular12, regular10, semiBold20.copy(letterSpacing = 0.4.sp), baseStyle.copy(fontSize = 16.sp, fontWeight = mediumWeight, lineHeight = 21.sp), regular14.copy(lineHeight = 18.2.sp), semiBold20, semiBold16Spaced, semiBold16Tall, regular16Spaced, regular14Spaced)
    }
}
