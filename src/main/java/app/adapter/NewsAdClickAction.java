/*
 * Click callback for a native ad row in the news list, returning Kotlin Unit. It runs two
 * independent steps, each of which fetches the host HomeTabFragment2 again through the adapter.
 * First it reports the click to the fragment's view model with onClickNativeAd. Second it builds a
 * NativeAdClick record from the fragment's category name, the ad title, the news id, the category
 * and the list position, and passes it to trackNativeAdOnClick. Each step is skipped silently when
 * the fragment is null, when its view model is not a NewsViewModel, or when getSelf returns null.
 * A failure in the first step does not stop the second.
 */
package app.adapter;

import com.tormevia.nmg.fragment.HomeTabFragment2;
import com.tormevia.nmg.model.NativeAdDataDTOKt;
import com.tormevia.nmg.model.NewsData;
import com.tormevia.nmg.viewmodel.BaseViewModel;
import com.tormevia.nmg.viewmodel.NewsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nativead.NativeAdClick;

import ads.LandingEntry;

public final class NewsAdClickAction implements Function0<Unit>
{

    public final NewsListAdapter holder;
    public final LandingEntry adProvider;
    public final NewsData newsData;
    public final String category;
    public final int position;

    /**
     * @param holder News adapter
     * @param adProvider Ad source
     * @param newsData News data entry
     * @param category News category
     * @param position News position in list
     */
    public NewsAdClickAction(NewsListAdapter holder, LandingEntry adProvider, NewsData newsData, String category, int position)
    {
        this.holder = holder;
        this.adProvider = adProvider;
        this.newsData = newsData;
        this.category = category;
        this.position = position;
    }

    @Override
    public final Unit invoke()
    {
        NativeAdClick click;
        NewsViewModel newsViewModel;

        // onClickNativeAd

        NewsListAdapter view = holder;
        // A null fragment skips only the click report; tracking below looks the fragment up again
        // on its own.
        HomeTabFragment2 manager = view.getGlideManager();
        if(manager != null)
        {
            LandingEntry adProvider = this.adProvider;
            BaseViewModel model = manager.getViewModel2();
            NewsViewModel nativeAdsVM;
            // Any other BaseViewModel type, or null, leaves nativeAdsVM null and no click is
            // reported.
            if(model instanceof NewsViewModel)
                nativeAdsVM = (NewsViewModel) model;
            else nativeAdsVM = null;
            if(nativeAdsVM != null)
            {
                nativeAdsVM = nativeAdsVM.getSelf();
                if(nativeAdsVM != null)
                    nativeAdsVM.onClickNativeAd(adProvider);
            }
        }

        // trackNativeAdOnClick

        manager = view.getGlideManager();
        if(manager != null)
        {
            NewsData newsData = this.newsData;
            String category = this.category;
            HomeTabFragment2 fragment = manager;
            BaseViewModel model = fragment.getViewModel2();
            if (model instanceof NewsViewModel) newsViewModel = (NewsViewModel) model;
            else newsViewModel = null;
            LandingEntry nativeAd;
            // The ad title comes from converting newsData, not from adProvider; if that conversion
            // gives null, no tracking event is sent even when the view model exists.
            if((nativeAd = NativeAdDataDTOKt.toNativeAdData(newsData)) != null && newsViewModel != null)
            {
                newsViewModel = newsViewModel.getSelf();
                if(newsViewModel != null)
                {
                    // Numbers become strings for the event, so news id 42 at list position 3 is
                    // sent as "42" and "3".
                    click = new NativeAdClick(
                        fragment.getCategoryName(),
                        nativeAd.getTitle(),
                        String.valueOf(newsData.getId()),
                        category,
                        String.valueOf(position)
                    );
                    newsViewModel.trackNativeAdOnClick(click);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
