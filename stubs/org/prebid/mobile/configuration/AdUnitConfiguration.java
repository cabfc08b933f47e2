// Stand-in for Prebid Mobile's ad unit settings (Prebid is not served on Maven Central): what the app sets, kept.
package org.prebid.mobile.configuration;

import java.util.EnumSet;
import org.prebid.mobile.AdSize;
import org.prebid.mobile.api.data.AdFormat;
import org.prebid.mobile.rendering.models.AdPosition;

public class AdUnitConfiguration {
    public String configId;
    public EnumSet<AdFormat> formats;
    public AdPosition adPosition = AdPosition.UNDEFINED;
    public AdSize minSizePercentage;
}
