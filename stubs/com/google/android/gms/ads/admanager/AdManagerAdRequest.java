// Stand-in for the Google Mobile Ads AdManagerAdRequest (the ads SDK is not served here): a request with its custom targeting.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;
import com.google.android.gms.ads.AdRequest;

/**
 * Builder gathers string targeting in a Bundle, copied at build, so later builder calls leave
 * built requests alone.
 */
public final class AdManagerAdRequest extends AdRequest {
    private final Bundle customTargeting;

    private AdManagerAdRequest(Builder builder) {
        super(builder);
        this.customTargeting = new Bundle(builder.customTargeting);
    }

    public Bundle getCustomTargeting() {
        return customTargeting;
    }

    @Override
    public String toString() {
        return "targeting " + customTargeting;
    }

    public static final class Builder extends AdRequest.Builder {
        private final Bundle customTargeting = new Bundle();

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.putString(key, value);
            return this;
        }

        @Override
        public Builder setHttpTimeoutMillis(int millis) {
            super.setHttpTimeoutMillis(millis);
            return this;
        }

        @Override
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}
