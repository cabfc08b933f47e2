/*
 * Posts a navigation event on the default EventBus when clicked, leaving subscribers elsewhere to
 * act on it. Variants 0 and 1 post OpenCollectPage, variant 2 posts OpenHomePage, and any other
 * value does nothing.
 */
package com.tormevia.nmg.fragment;

import android.view.View;

import com.tormevia.nmg.model.NmgMessageEvent;

import org.greenrobot.eventbus.EventBus;


public final class EventBusClickListener implements View.OnClickListener {
    // Selects which of the click actions below runs.
    public final int variant;

    public EventBusClickListener(int variant) {
        this.variant = variant;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                // Each click posts a new event object.
                EventBus.getDefault().post(new NmgMessageEvent.OpenCollectPage());
                return;
            case 1:
                EventBus.getDefault().post(new NmgMessageEvent.OpenCollectPage());
                return;
            case 2:
                EventBus.getDefault().post(new NmgMessageEvent.OpenHomePage());
                return;
            default:
                return;
        }
    }
}
