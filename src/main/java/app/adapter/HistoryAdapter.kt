/*
 * Picks each row's provider by the type field of its HistoryWrapper, so every item must be a
 * HistoryWrapper.
 */
package app.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.tormevia.nmg.model.subscrpition.HistoryWrapper

class HistoryAdapter : BaseProviderMultiAdapter<Any>() {

    override fun getItemType(data: List<Any>, position: Int): Int {
        return (data[position] as HistoryWrapper).type
    }
}
