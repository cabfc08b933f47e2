/*
 * Applies one component model to an ad view when run, holding the view only weakly. It walks the
 * view's top-level components and also the children of every compound screen among them. A
 * top-level component with a matching id gets update with the whole model. A matching child of a
 * compound screen instead has its visibility, active state and size adjusted from the model's
 * fields. The whole view is asked to lay out again at the end.
 */
package tv.melsadex.sdk.android.engine.ui.runnable;

import d.t.a.a.a;

import java.lang.ref.WeakReference;
import java.util.List;

import tv.melsadex.sdk.android.engine.ui.view.AdView;
import tv.melsadex.sdk.android.engine.ui.view.ComponentCompoundscreen;
import tv.melsadex.sdk.android.engine.ui.view.ComponentView;
import tv.melsadex.sdk.android.engine.ui.view.ComponentWebView;
import tv.melsadex.sdk.android.engine.web.model.JsonComponent;

public class UpdateViewRunnable implements Runnable {
    public JsonComponent component;
    public final WeakReference<AdView> viewRef;

    public UpdateViewRunnable(AdView adView, JsonComponent jsonComponent) {
        this.viewRef = new WeakReference<>(adView);
        this.component = jsonComponent;
    }

    @Override // java.lang.Runnable
    public void run() {
        // If the view has been collected, the update is dropped and no layout is requested.
        AdView adView = this.viewRef.get();
        if (adView != null) {
            JsonComponent componentWithId = this.component;
            List<ComponentView> list = adView.components;
            if (list != null) {
                for (ComponentView componentView : list) {
                    // Ids are compared with equals on the component side, so getComponentId must
                    // not return null for any component in the list.
                    if (componentView.getComponentId().equals(componentWithId.getId())) {
                        componentView.update(componentWithId);
                    }
                    // Checked separately from the id match, so a compound screen whose own id
                    // matches gets update and also the child pass.
                    if (componentView instanceof ComponentCompoundscreen) {
                        ComponentCompoundscreen componentCompoundscreen = (ComponentCompoundscreen) componentView;
                        for (ComponentView componentView2 : componentCompoundscreen.children) {
                            if (componentView2.getComponentId().equals(componentWithId.getId())) {
                                // Visibility changes only when the model is not default-visible: a
                                // visible model sets 0 (VISIBLE), otherwise 8 (GONE); a
                                // default-visible model leaves the child untouched.
                                if (!componentWithId.isDefaultVisible() && componentWithId.isVisible()) {
                                    componentView2.setVisibility(0);
                                } else if (!componentWithId.isDefaultVisible()) {
                                    componentView2.setVisibility(8);
                                }
                                // Only web-view children take the active flag, and only when the
                                // model is not default-active.
                                if (!componentWithId.isDefaultActive() && (componentView2 instanceof ComponentWebView)) {
                                    ((ComponentWebView) componentView2).setActive(componentWithId.isActive());
                                }
                                if (componentCompoundscreen.getContext() != null && componentWithId.getSize() != null) {
                                    // Width and height both go through a.d with the compound
                                    // screen's context before they are compared with the layout
                                    // params.
                                    int d1 = a.d(componentCompoundscreen.getContext(), componentWithId.getSize().getWidth());
                                    int d2 = a.d(componentCompoundscreen.getContext(), componentWithId.getSize().getHeight());
                                    // A dimension changes only when it differs by more than 10:
                                    // with a current width of 300, a result of 308 keeps 300,
                                    // while 311 sets 311.
                                    if (componentView2.getLayoutParams() != null && componentWithId.getSize() != null && Math.abs(componentView2.getLayoutParams().width - d1) > 10) {
                                        componentView2.getLayoutParams().width = d1;
                                    }
                                    if (componentView2.getLayoutParams() != null && componentWithId.getSize() != null && Math.abs(componentView2.getLayoutParams().height - d2) > 10) {
                                        componentView2.getLayoutParams().height = d2;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Runs even when nothing matched, so each run on a live view requests a layout pass.
            adView.requestLayout();
        }
    }
}
