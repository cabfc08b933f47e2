// Stand-in for Prebid Mobile's ad positions (Prebid is not served on Maven Central).
package org.prebid.mobile.rendering.models;

public enum AdPosition {
    UNDEFINED,
    FULLSCREEN
}
