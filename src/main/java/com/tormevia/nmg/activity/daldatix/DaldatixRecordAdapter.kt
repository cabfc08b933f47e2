/*
 * Binds each RecordData to a data-bound row and pads the row 1dp on the left, top and right. Only
 * the final row also gets 1dp at the bottom.
 */
package com.tormevia.nmg.activity.daldatix

import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormevia.nmg.model.daldatix.RecordData
import app.databinding.RecordItemBinding

class DaldatixRecordAdapter(layoutResourceId: Int, data: MutableList<RecordData>?) :
    BaseQuickAdapter<RecordData, BaseViewHolder>(layoutResourceId, data) {
    override fun convert(helper: BaseViewHolder, item: RecordData) {
        // If the row view has no data binding, bind returns null and the record is not set.
        DataBindingUtil.bind<RecordItemBinding>(helper.itemView)?.apply {
            setRecord(item)
        }
        // the last row also gets a bottom padding
        (helper.itemView as? LinearLayout)?.apply {
            // With 5 items, only layoutPosition 4 equals data.size - 1 and gets the bottom
            // padding; the rest get 0.
            setPadding(
                SizeUtils.dp2px(1.0f),
                SizeUtils.dp2px(1.0f),
                SizeUtils.dp2px(1.0f),
                if (helper.layoutPosition == data.size - 1) SizeUtils.dp2px(1.0f) else 0
            )
        }
    }
}
