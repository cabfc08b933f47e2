/*
 * Supplies the app palette to Compose by reading each colour once, at construction, from the
 * design resources through ResourcesCompat with the context's theme, so themed overrides are
 * applied. The values are fixed after that, so a theme or configuration change needs a new
 * instance. Because this is a data class whose only constructor parameter is the context, equals
 * and hashCode depend on the context alone: two instances built from the same context compare
 * equal.
 */
package app.theme

import android.content.Context
import androidx.compose.ui.graphics.Color
import com.quatavia.mobile.design.R
import androidx.core.content.res.ResourcesCompat

data class NMGDefaultColors(val context: Context) : AppColors {
    /**
     * getColor returns an ARGB int, which Color(Int) wraps. A missing resource throws
     * Resources.NotFoundException while the object is being built.
     */
    override val placeholder = Color(ResourcesCompat.getColor(context.resources, R.color.placeholder, context.theme))
    override val gray90 = Color(ResourcesCompat.getColor(context.resources, R.color.Common_Neutral_Gray_90, context.theme))

    override val gray80 = Color(ResourcesCompat.getColor(context.resources, R.color.Common_Neutral_Gray_80, context.theme))

    override val gray70 = Color(ResourcesCompat.getColor(context.resources, R.color.Common_Neutral_Gray_70, context.theme))

    override val gray60 = Color(ResourcesCompat.getColor(context.resources, R.color.Common_Neutral_Gray_60, context.theme))

    override val gray50 = Color(ResourcesCompat.getColor(context.resources, R.color.Common_Neutral_Gray_50, context.theme))

    override val gray40 = Color(ResourcesCompat.getColor(context.resources, R.color.Common_Neutral_Gray_40, context.theme))

    override val gray30 = Color(ResourcesCompat.getColor(context.resources, R.color.Common_Neutral_Gray_30, context.theme))

    override val gray20 = Color(ResourcesCompat.getColor(context.resources, R.color.Common_Neutral_Gray_20, context.theme))

    override val gray15 = Color(ResourcesCompat.getColor(context.resources, R.color.Common_Neutral_Gray_15, context.theme))

    override val gray10 = Color(ResourcesCompat.getColor(context.resources, R.color.Common_Neutral_Gray_10, context.theme))

    override val gray5 = Color(ResourcesCompat.getColor(context.resources, R.color.Common_Neutral_Gray_5, context.theme))

    override val gray2 = Color(ResourcesCompat.getColor(context.resources, R.color.Common_Neutral_Gray_2, context.theme))

    override val primaryMain = Color(ResourcesCompat.getColor(context.resources, R.color.primaryMain, context.theme))


    /**
     * The aliases below reuse colours already read above, so they follow those values and read no
     * more resources. Both gray80Secondary and gray50Secondary take gray90, as does iconTint.
     */
    override val primary =  primaryMain

    /**
     * The aliases must stay below the properties they copy. Initialisers run in declaration order,
     * so an alias moved above its source would read that source before it is set. Note that
     * primarySecondary is a gray, not a shade of primaryMain.
     */
    override val primarySecondary = gray30

    override val gray5Secondary = gray5

    override val gray2Secondary = gray2

    override val gray80Secondary = gray90

    override val gray50Secondary = gray90

    override val iconTint = gray90

    override val tagTextColor = gray90

    /**
     * A fixed colour, as in the other palettes, not read from the resources.
     */
    override val accent = Color(0xFFC4C4C4)

}
