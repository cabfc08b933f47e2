package widgetbinding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

/** View binding of layout tip_dialog, as TipDialog builds it: the close icon, the tip box and its text. */
class YoutubeViewBinding(
    val root: RelativeLayout,
    val closeView: ImageView,
    val tipView: RelativeLayout,
    val contentView: TextView,
    val kind: Int,
)
