/*
 * Holds one tagged article link as a title and a url for the article tag widget.
 */
package com.tormevia.nmg.model

import com.quatavia.mobile.design.widgets.articletagbutton.ArticleTag

class ContentArticleTagData(
    override var title: String,
    var url: String
) : ArticleTag
