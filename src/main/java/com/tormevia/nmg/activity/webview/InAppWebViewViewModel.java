/*
 * Holds the in-app web view screen's state in fields built in the constructor. Three r2_2 fields
 * come from i_2.c(null), two j2_2 fields come from i_2.b(0, 0, null, 7), and titleStateFlow wraps
 * currentTitle. The constructor then hands an InAppWebViewViewModel$1 for this instance to a0_2.A.
 * CloseScreenAction and RedirectHandler use this view model's dataSource and redirectUrl.
 */
package com.tormevia.nmg.activity.webview;

import viewbinding.AppContainer;

import com.tormevia.nmg.utils.AdConfigProvider;
import com.tormevia.nmg.utils.interfaces.DeepLinkHandlerImpl;
import com.tormevia.nmg.viewmodel.BaseViewModel;

import kotlinx.coroutines.a0_2;
import kotlinx.coroutines.flow.e2_2;
import kotlinx.coroutines.flow.j2_2;
import kotlinx.coroutines.flow.r2_2;

public final class InAppWebViewViewModel extends BaseViewModel {
    /**
     * Created in the constructor. The close and redirect handlers read its getRemoteConfig() when
     * they pass work to a0_2.A.
     */
    public final AdConfigProvider dataSource;
    public final r2_2 titleFlow;
    public final r2_2 redirectUrl;
    public final j2_2 closeEvents;
    public final j2_2 navigationEvents;
    public final r2_2 currentTitle;
    public final e2_2 titleStateFlow;
    public final DeepLinkHandlerImpl settings;

    public InAppWebViewViewModel() {
        super(0);
        this.dataSource = new com.facebook.applinks.a_2((byte) 0, 13);
        this.settings = AppContainer.getInstance().deepLinkHandler();
        this.titleFlow = kotlinx.coroutines.flow.i_2.c(null);
        this.redirectUrl = kotlinx.coroutines.flow.i_2.c(null);
        this.closeEvents = kotlinx.coroutines.flow.i_2.b(0, 0, null, 7);
        this.navigationEvents = kotlinx.coroutines.flow.i_2.b(0, 0, null, 7);
        this.currentTitle = kotlinx.coroutines.flow.i_2.c(null);
        // Must come after currentTitle is assigned. Built earlier, it would wrap null instead of
        // the shared field.
        this.titleStateFlow = new kotlinx.coroutines.flow.e2_2(this.currentTitle);
        // Placed last so the block given this instance finds every field already assigned.
        a0_2.A(a0_2.b(kotlinx.coroutines.internal.l_2.a), null, null, new InAppWebViewViewModel$1(this, null), 3);
    }

    @Override
    public final AdConfigProvider getDataSource() {
        return this.dataSource;
    }
}
