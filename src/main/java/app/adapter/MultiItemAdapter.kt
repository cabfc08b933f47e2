/*
 * A multi-provider adapter that derives each row's type from the item's class. replaceItems swaps
 * the whole list and sends range notifications rather than a full refresh.
 */
package app.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider

class MultiItemAdapter : BaseProviderMultiAdapter<Any>() {

    override fun getItemType(data: List<Any>, position: Int): Int {
        // Every item of the same class gets the same type, e.g. all String items share one.
        return data[position].javaClass.hashCode()
    }

    fun addItemProviders(vararg providers: BaseItemProvider<*>?) {
        providers.forEach { addItemProvider(it as BaseItemProvider<Any>) }
    }

    fun replaceItems(newItems: Collection<Any>) {
        val originSize = data.size
        val newSize = newItems.size
        // Covers the smaller of the old and new sizes, e.g. 3 to 5 items marks 3 positions changed
        // and 2 inserted.
        val changedSize = if (newSize > originSize) originSize else newSize
        data.clear()
        data.addAll(newItems)
        notifyItemRangeChanged(0, changedSize, null)
        if (newSize > originSize) notifyItemRangeInserted(originSize, newSize - originSize)
        else notifyItemRangeRemoved(newSize, originSize - newSize)
    }

    fun refreshItem(position: Int) = notifyItemChanged(position)
}
