package com.tormevia.nmg.activity.daldatix;

import androidx.lifecycle.MutableLiveData;

import com.tormevia.nmg.model.NMGInAppLinkData;
import com.tormevia.nmg.net.RepositoryImp;
import com.tormevia.nmg.viewmodel.BaseViewModel;

/**
 * View model for daldaTix screens; the state holder starts out null. shareTitle and shareLink are the shown item's,
 * set by its screen's loader and read by the share button.
 */
public class DaldatixViewModel extends BaseViewModel {
    public final RepositoryImp apiRepository;
    public final MutableLiveData<NMGInAppLinkData> state;
    public String shareLink;
    public String shareTitle;

    public DaldatixViewModel() {
        super(0);
        apiRepository = new RepositoryImp();
        MutableLiveData<NMGInAppLinkData> t0 = new MutableLiveData<>();
        this.state = t0;
    }
}
