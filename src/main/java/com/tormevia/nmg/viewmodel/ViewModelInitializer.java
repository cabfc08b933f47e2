/*
 * Supplies a new t0_2 holder for a LazyLoadViewModel and starts that view model's loading as it
 * does so. Kind 0 calls loadExtraData, and every other kind calls loadData. Each call to invoke
 * creates another holder and starts another load.
 */
package com.tormevia.nmg.viewmodel;

import androidx.lifecycle.t0_2;

import common.ActionFunction;

public final class ViewModelInitializer implements ActionFunction {
    public final int kind;
    public final LazyLoadViewModel owner;

    public ViewModelInitializer(LazyLoadViewModel lazyLoadViewModel, int kind) {
        this.kind = kind;
        this.owner = lazyLoadViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                LazyLoadViewModel owner = this.owner;
                t0_2 liveData = new t0_2();
                owner.loadExtraData();
                return liveData;
            }
            default: {
                LazyLoadViewModel owner = this.owner;
                t0_2 liveData = new t0_2();
                owner.loadData();
                return liveData;
            }
        }
    }
}
