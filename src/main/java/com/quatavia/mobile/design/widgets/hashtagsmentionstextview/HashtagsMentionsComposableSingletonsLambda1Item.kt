package com.quatavia.mobile.design.widgets.hashtagsmentionstextview

// Prints the clicked hashtag or mention.
internal val hashtagsMentionsPrintItem: (String) -> Unit = {
    println(it)
}
