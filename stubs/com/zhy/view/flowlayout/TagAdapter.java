// Stand-in for the flow layout library's TagAdapter (not served by the registry): holds the items and makes one tag view for each.
package com.zhy.view.flowlayout;

import android.view.View;
import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> items;

    public TagAdapter(List<T> items) {
        this.items = items;
    }

    public abstract View createTagView(TagFlowLayout parent, T item);

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    View tagView(TagFlowLayout parent, int position) {
        return createTagView(parent, getItem(position));
    }
}
