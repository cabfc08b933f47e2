/*
 * Shareable route whose link is "/video" for every kind, while the screen path depends on kind.
 * Kind 0 treats the target as a VideoDetail and yields "/video/" followed by its id. Any other
 * kind treats the target as a Pair of strings and joins them.
 */
package com.tormevia.nmg.journey.tv.detail;

import com.tormevia.nmg.utils.ShareableItem;

import java.util.Arrays;

import kotlin.Pair;

import video.VideoDetail;

public final class TVDetailRoute implements ShareableItem {
    public final int kind;
    public final Object target;

    public TVDetailRoute(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.tormevia.nmg.utils.ShareableItem
    public final String getLink() {
        switch (this.kind) {
            case 0:
                return "/video";
            default:
                return "/video";
        }
    }

    @Override // com.tormevia.nmg.utils.ShareableItem
    public final String getScreenPath() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                // The id is converted with String.valueOf before formatting, so an id of 42 gives
                // "/video/42".
                return String.format("/video/%s", Arrays.copyOf(new Object[]{String.valueOf(((VideoDetail) obj).getId())}, 1));
            default:
                Pair pair = (Pair) obj;
                // The second element comes before the first: a Pair of ("123", "clip") gives
                // "/clip/123".
                return "/" + (String) pair.getSecond() + "/" + (String) pair.getFirst();
        }
    }
}
