package com.quatavia.mobile.design.widgets.hashtagsmentionstextview

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.AnnotatedString

// Finds the range at the clicked offset and reports it only when it is a link.
internal fun hashtagsMentionsClickHandler(
    annotatedStringList: SnapshotStateList<AnnotatedString.Range<String>>,
    onClick: (String) -> Unit,
): (Int) -> Unit = {
    val hashTag = annotatedStringList
        .first { hashtag -> hashtag.start <= it && it < hashtag.end }
    if (hashTag.tag == "link") {
        // Ranges tagged anything other than "link" are ignored. The list must cover every clicked
        // offset, because first throws when no range matches.
        onClick(hashTag.item)
    }
}
