package com.tormevia.nmg.activity

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View

/** The registration agreement's link: opens the privacy policy in the browser, as RegisterActivity's span does. */
class AgreementLinkSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        // The link is fixed; no locale or setting changes it.
        widget.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.publisher.example/tc/privacy")))
    }
}
