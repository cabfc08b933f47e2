/*
 * Holds the swipe-refresh container and the list of a list layout, and inflates that layout
 * through the data binding library; RecyclerListBinding adds the dirty-mask handling.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RecyclerListBindingBase extends ViewDataBinding {
    public static final int sLocalFieldId = 0;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;

    public RecyclerListBindingBase(DataBindingComponent bindingComponent, View root
        , SwipeRefreshLayout swipeRefresh
        , RecyclerView recyclerView
    ) {
        // The trailing 0 means there are no observable local fields.
        super(bindingComponent, root, 0);
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
    }

    public static RecyclerListBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate builds whatever binding the app's mapper registers for
        // fragment_daldatix_kol_review and casts it to this type through its generic return;
        // attachToRoot decides whether the inflated view is added to root.
        return DataBindingUtil.inflate(inflater, hk.gotrip.mobileapp.R.layout.fragment_daldatix_kol_review, root, attachToRoot);
    }
}
