/*
 * Starts the magazine page activity from the page's context with an explicit intent that carries
 * no extras.
 */
package com.tormevia.nmg.fragment

import android.content.Intent
import com.tormevia.nmg.activity.MagazinePageActivity

internal class PaidZoneMagazinePageOpener(private val page: PaidZonePage) : Function0<Unit> {
    override fun invoke() {
        page.startActivity(Intent(page.requireContext(), MagazinePageActivity::class.java))
    }
}
