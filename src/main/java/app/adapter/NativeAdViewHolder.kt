package app.adapter

import androidx.compose.ui.platform.ComposeView
import com.tormevia.nmg.widget.ItemViewHolder

/**
 * Row of a native ad in the news list: its Compose view shows the ad, and the adapter handles the
 * ad's click.
 */
class NativeAdViewHolder(val adapter: NewsListAdapter, val composeView: ComposeView) : ItemViewHolder(composeView)
