package app.holder

import com.tormevia.nmg.model.Content
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import listener.NavigationListener

/** The article and the content block whose web view reports its link taps (DetailWebview.handleURL). */
class ArticleNavigator(val viewModel: NewsArticleVModel, val content: Content) : NavigationListener
