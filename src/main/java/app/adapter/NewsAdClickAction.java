package app.adapter;

import com.bumptech.glide.h_2;
import com.tormevia.nmg.fragment.CarouselFragment;
import com.tormevia.nmg.model.NativeAdDataDTOKt;
import com.tormevia.nmg.model.NewsData;
import com.tormevia.nmg.viewmodel.BaseViewModel;
import com.tormevia.nmg.viewmodel.NewsViewModel;

import function.ActionFunction;

import nativead.NativeAdClick;

import addata.LandingEntry;

public final class NewsAdClickAction implements ActionFunction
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
    public final Object invoke()
    {
        NativeAdClick click;
        NewsViewModel newsViewModel;

        // onClickNativeAd

        NewsListAdapter view = holder;
        h_2 manager = view.glideManager;
        if(manager != null)
        {
            LandingEntry adProvider = this.adProvider;
            BaseViewModel model = ((CarouselFragment)manager.b).getViewModel();
            NewsViewModel nativeAdsVM;
            // Only a NewsViewModel handles the click. Any other view model, or a null self, leaves
            // the click unhandled.
            if(model instanceof NewsViewModel)
                nativeAdsVM = (NewsViewModel) model;
            else nativeAdsVM = null;
            if(nativeAdsVM != null)
            {
                nativeAdsVM = nativeAdsVM.self;
                if(nativeAdsVM != null)
                    nativeAdsVM.onClickNativeAd(adProvider);
            }
        }

        // trackNativeAdOnClick

        manager = view.glideManager;
        if(manager != null)
        {
            NewsData newsData = this.newsData;
            String category = this.category;
            CarouselFragment fragment = (CarouselFragment) manager.b;
            BaseViewModel model = fragment.getViewModel();
            if (model instanceof NewsViewModel) newsViewModel = (NewsViewModel) model;
            else newsViewModel = null;
            LandingEntry nativeAd;
            // Tracking happens only when the news entry converts to native ad data. The id and
            // position are sent as strings.
            if((nativeAd = NativeAdDataDTOKt.toNativeAdData(newsData)) != null && newsViewModel != null)
            {
                newsViewModel = newsViewModel.self;
                if(newsViewModel != null)
                {
                    click = new NativeAdClick(
                        fragment.getTitle(),
                        nativeAd.getTitle(),
                        String.valueOf(newsData.getId()),
                        category,
                        String.valueOf(position)
                    );
                    newsViewModel.trackNativeAdOnClick(click);
                }
            }
        }
        return kotlin.m_2.a;
    }
}
