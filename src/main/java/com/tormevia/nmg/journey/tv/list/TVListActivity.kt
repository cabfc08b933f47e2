/*
 * Reads the tag id and name from the launching intent, shows TVListScreen over the view model, and
 * turns the view model's two event streams into navigation: any refresh event finishes the
 * activity, and each page event opens TVDetailActivity with the item's id as KEY_VIDEO_ID. Both
 * collectors are launched before getContentItem is called. Each resume reports one screen view.
 */
package com.tormevia.nmg.journey.tv.list

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.theme.AppTheme
import com.tormevia.nmg.journey.tv.detail.TVDetailActivity
import kotlinx.coroutines.launch

/**
 * Lists the videos of one tag; the tag comes in as KEY_TAG_ID (a String) and KEY_TAG_NAME. Back closes it, a tap
 * opens the video's TV detail.
 */
class TVListActivity : AppCompatActivity() {
    /**
     * This is a plain public field for Java callers. It stays null until onCreate runs, and also
     * when the intent has no KEY_TAG_ID String extra.
     */
    @JvmField
    var tagId: String? = null
    @JvmField
    var tagName: String? = null

    /**
     * The view model is built lazily, on first access, from what TVListActivityCallback(this, 0)
     * returns. The cast throws if that result is not a TVListViewModelFactory.
     */
    val viewModel: TVListViewModel by viewModels { TVListActivityCallback(this, 0).invoke() as TVListViewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tagId = intent.getStringExtra("KEY_TAG_ID")
        tagName = intent.getStringExtra("KEY_TAG_NAME")
        setContent {
            AppTheme {
                TVListScreen(viewModel)
            }
        }
        // lifecycleScope uses the immediate main dispatcher, so this collector and the next one
        // start before getContentItem runs. Both stop when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.refreshEvents.collect { finish() }
        }
        lifecycleScope.launch {
            viewModel.pageEvents.collect {
                startActivity(Intent(this@TVListActivity, TVDetailActivity::class.java).putExtra("KEY_VIDEO_ID", it.id))
            }
        }
        viewModel.getContentItem()
    }

    override fun onResume() {
        super.onResume()
        // This runs again on each return from the detail screen, so every resume counts as a new
        // view.
        viewModel.trackScreenView()
    }
}
