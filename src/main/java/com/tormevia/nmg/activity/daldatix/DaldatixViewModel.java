package com.tormevia.nmg.activity.daldatix;

import androidx.lifecycle.MutableLiveData;

import com.tormevia.nmg.model.NMGInAppLinkData;
import com.tormevia.nmg.net.RepositoryImp;
import com.tormevia.nmg.viewmodel.BaseViewModel;

/**
 * View model for daldaTix screens; the state holder starts out null.
 */
public class DaldatixViewModel extends BaseViewModel {
    public final RepositoryImp apiRepository;
    public final MutableLiveData<NMGInAppLinkData> state;
    public String memberCode;
    public String productCode;

    public DaldatixViewModel() {
        super(0);
        apiRepository = new RepositoryImp();
        MutableLiveData<NMGInAppLinkData> t0 = new MutableLiveData<>();
        this.state = t0;
    }
}
