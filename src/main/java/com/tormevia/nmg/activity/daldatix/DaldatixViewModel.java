package com.tormevia.nmg.activity.daldatix;

import androidx.lifecycle.t0_2;

import com.tormevia.nmg.net.RepositoryImp;
import com.tormevia.nmg.viewmodel.BaseViewModel;

/**
 * View model for daldaTix screens; the state holder starts out null.
 */
public class DaldatixViewModel extends BaseViewModel {
    public final RepositoryImp apiRepository;
    public final t0_2 state;
    public String memberCode;
    public String productCode;

    public DaldatixViewModel() {
        super(0);
        apiRepository = new RepositoryImp();
        t0_2 t0 = new t0_2((Object) null);
        this.state = t0;
    }
}
