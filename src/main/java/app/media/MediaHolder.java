/*
 * Groups a format, its extras and its source data, all fixed at construction, plus a mutable
 * position that starts at zero.
 */
package app.media;

import app.source.SourceData;

public final class MediaHolder {
    public final ClusterListState format;
    public final MediaExtras extras;
    public final SourceData source;
    public int position;

    public MediaHolder(
            final ClusterListState format,
            final MediaExtras extras,
            final SourceData source
    ) {
        this.format = format;
        this.extras = extras;
        this.source = source;
    }
}
