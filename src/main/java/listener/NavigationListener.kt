package listener

/** What a DetailWebview hands its tapped links' tracking to: the article block it shows (ArticleNavigator). */
interface NavigationListener
