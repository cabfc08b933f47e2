/*
 * Click handler that prints the tapped tag index to standard output.
 */
package com.quatavia.mobile.design.widgets.articletagbutton

internal object ArticleTagButtonViewLog : (Int) -> Unit {
    override fun invoke(index: Int) {
        println("ArticleTagButtonView $index")
    }
}
