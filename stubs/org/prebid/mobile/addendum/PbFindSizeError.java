// Stand-in for Prebid Mobile's PbFindSizeError (Prebid is not served on Maven Central): why a creative's size was not found.
package org.prebid.mobile.addendum;

public final class PbFindSizeError {
    private final String description;

    public PbFindSizeError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return description;
    }
}
