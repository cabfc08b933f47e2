// Stand-in for the flow layout library's tag-click listener (not served by the registry): told which tag of a TagFlowLayout was tapped.
package com.zhy.view.flowlayout;

import android.view.View;

public interface TagClickListener {
    boolean onTagClick(View view, int position, FlowLayout parent);
}
