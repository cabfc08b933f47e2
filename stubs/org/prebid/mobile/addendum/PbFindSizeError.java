// Stand-in for Prebid Mobile's PbFindSizeError (Prebid is not served on Maven Central): why a creative size was not found.
package org.prebid.mobile.addendum;

public final class PbFindSizeError {
    private final String description;

    public PbFindSizeError(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }
}
