/*
 * Immutable pair of a long time value and an int index.
 */
package app.media;

public final class TimedIndex {
    public final long timeUs;
    public final int index;

    public TimedIndex(long timeUs, int index) {
        this.timeUs = timeUs;
        this.index = index;
    }

}
