/*
 * Empty marker interface with no members; MediaTrackHolder implements it.
 */
package transitions;

public interface Marker {}
