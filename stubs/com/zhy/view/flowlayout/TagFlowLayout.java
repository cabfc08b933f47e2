// Stand-in for the flow layout library's TagFlowLayout (not served by the registry): a FlowLayout that shows one view per item of its adapter and reports taps on them.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private TagClickListener onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.tagView(this, i);
            final int position = i;
            // The tapped view is the adapter's own view, not the TagView wrapper the library
            // passes.
            tag.setOnClickListener(v -> {
                if (onTagClickListener != null) onTagClickListener.onTagClick(v, position, this);
            });
            addView(tag);
        }
    }

    public void setOnTagClickListener(TagClickListener listener) {
        this.onTagClickListener = listener;
    }
}
