package com.tormevia.nmg.journey.tv.list

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Lists the videos of one tag; the tag comes in as KEY_TAG_ID (a String) and KEY_TAG_NAME.
 */
class TVListActivity : AppCompatActivity() {
    @JvmField
    var tagId: String? = null
    @JvmField
    var tagName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tagId = intent.getStringExtra("KEY_TAG_ID")
        tagName = intent.getStringExtra("KEY_TAG_NAME")
    }
}
