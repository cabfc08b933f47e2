package com.tormevia.nmg.fragment

import com.tormevia.nmg.utils.ShareableItem

/**
 * The screen a view model reports its page views and events under.
 */
class SourceScreenHolder(val screen: ShareableItem, val kind: Int)
