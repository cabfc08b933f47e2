// Stand-in for Prebid Mobile's banner parameters (Prebid is not served on Maven Central): keeps the supported APIs.
package org.prebid.mobile;

import java.util.List;

public class BannerParameters {
    private List<Signals.Api> api;

    public List<Signals.Api> getApi() {
        return api;
    }

    public void setApi(List<Signals.Api> api) {
        this.api = api;
    }
}
