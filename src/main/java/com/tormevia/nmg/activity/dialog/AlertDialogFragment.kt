package com.tormevia.nmg.activity.dialog

import hk.gotrip.mobileapp.R

/**
 * The daldaTix account alert: the same buttons and action as ActionDialogFragment, on its own layout.
 */
class AlertDialogFragment : ActionDialogFragment() {
    /**
     * Only the layout differs; it needs btn_confirm and btn_later like the base's.
     */
    override val layout = R.layout.dlg_new_daldatix_account_alert
}
