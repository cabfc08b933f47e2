package com.tormevia.nmg.activity.daldatix

import android.util.Log
import android.view.View
import androidx.lifecycle.viewModelScope
import app.listener.ArticleListener
import com.tormevia.nmg.NavigationBridge
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.activity.BaseViewModelActivity
import com.tormevia.nmg.activity.InAppLinkRouter
import com.tormevia.nmg.model.Content
import com.tormevia.nmg.model.ContentArticleVotingModel
import com.tormevia.nmg.model.NMGInAppLinkData
import com.tormevia.nmg.model.NMGInAppLinkParams
import com.tormevia.nmg.utils.AppUtils
import kotlinx.coroutines.launch

/**
 * ViewModel-based base activity for daldaTix sub activities.
 */
open class DaldatixBaseViewModelActivity<VM : DaldatixViewModel> : BaseViewModelActivity<VM>(),
    ArticleListener {


    override fun getScreenPath(): String {
        TODO("Not yet implemented")
    }

    override fun getLayoutId(): Int {
        TODO("Not yet implemented")
    }

    override fun getLink(): String {
        TODO("Not yet implemented")
    }

    override fun setupViews() {
        TODO("Not yet implemented")
    }

    override fun setupListeners() {
        // Each new link result is handed straight to startInAppLinkAction; the observer stops with
        // this activity's lifecycle.
        viewModel.state.observe(this) { linkData ->
            startInAppLinkAction(linkData)
        }
    }

    final override fun onLinkClicked(url: String, label: String?, external: Boolean, type: String?, extra: String?) {
        Log.d("daldaTix", "Link clicked: $url")
        // The coroutine runs on the view model's scope, so a resolve still in flight survives this
        // activity and posts to state once it finishes.
        viewModel.viewModelScope.launch(viewModel.dispatcherProvider.getRemoteConfig()) {
            // Falls back to opening the link in the in-app browser when resolving fails
            val linkData = try {
                viewModel.apiRepository.getInAppLink(url, NmgApplication.getInstance().appPreferences().token ?: "")
            } catch (e: Exception) {
                NMGInAppLinkData(
                    page = "iab",
                    params = NMGInAppLinkParams(url = url)
                )
            }
            // Overwrites whatever URL the resolver returned with the one that was clicked, but
            // only for the daldatix-others page.
            if (linkData.page == "daldatix-others") {
                linkData.params.url = url
            }
            // Assigning state.value from the provider's dispatcher assumes it runs on the main
            // thread, since LiveData.setValue throws anywhere else.
            viewModel.state.value = linkData
        }
    }

    /**
     * Opens the page that a resolved link names, through the app's in-app link router.
     */
    fun startInAppLinkAction(linkData: NMGInAppLinkData) {
        InAppLinkRouter(NavigationBridge(NmgApplication.getInstance())).route(linkData, null)
    }

    final override fun onEventReceived(URL: String?, event: String?) {

    }

    final override fun onPageSelected(position: Int) {

    }

    final override fun onRefresh() {

    }

    final override fun onContentChanged(current: Content, url: String?) {

    }

    /**
     * Both buttons of the header are made visible: the first (back) closes the screen, the second (share) offers the
     * shown item's share title and link, as its view model holds them once loaded, to the system's share sheet.
     */
    fun bindButtons(backButton: View, shareButton: View) {
        backButton.run {
            this.visibility = View.VISIBLE
            this.setOnClickListener {
                finish()
            }
        }

        shareButton.run {
            this.visibility = View.VISIBLE
            this.setOnClickListener {
                AppUtils.shareText(
                    context,
                    viewModel.shareTitle.orEmpty(),
                    viewModel.shareLink.orEmpty(),
                )
            }
        }
    }

    final override fun onVotingChanged(model: ContentArticleVotingModel?) {
    }

    final override fun onHashChanged(hash: String?, newsId: String?) {
    }

    final override fun onContentClick(content: Content, newsId: String) {
    }

    final override fun onArticleClick() {
    }

    final override fun onClickWithHeight(height: Int) {
    }

}
