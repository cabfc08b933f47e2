// Stand-in for the in-feed native ad SDK (tv/melsadex): no ad is served here, as with no network.
package tv.melsadex;

import ads.LandingEntry;
import com.tormevia.nmg.model.NewsData;
import com.tormevia.nmg.utils.interfaces.AdRepository;
import nativead.NativeAdClick;

public final class NativeAdStandIn implements AdRepository {
    @Override
    public NewsData loadNativeAd(int slot) {
        return null;
    }

    @Override
    public void openLanding(LandingEntry landing) {
    }

    @Override
    public void trackNativeAdClick(NativeAdClick click) {
    }
}
