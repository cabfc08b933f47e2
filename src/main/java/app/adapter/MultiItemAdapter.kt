package app.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider

class MultiItemAdapter : BaseProviderMultiAdapter<Any>() {

    override fun getItemType(data: List<Any>, position: Int): Int {
        // The view type is the item's class hash, so each data class needs its own provider
        // registered.
        return data[position].javaClass.hashCode()
    }

    fun addItemProviders(vararg providers: BaseItemProvider<*>?) {
        providers.forEach { addItemProvider(it as BaseItemProvider<Any>) }
    }

    fun replaceItems(newItems: Collection<Any>) {
        val originSize = data.size
        val newSize = newItems.size
        // Covers the larger of the old and new sizes, e.g. 3 to 5 items marks 5 positions changed.
        val changedSize = if (newSize > originSize) newSize else originSize
        data.clear()
        data.addAll(newItems)
        notifyItemRangeChanged(0, changedSize, null)
    }

    fun refreshItem(position: Int) = notifyItemChanged(position)
}
