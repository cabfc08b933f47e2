/*
 * Lists map search results in one of two fixed modes chosen by the constructor: the (context,
 * viewModel) form yields selection rows through TrackSelectionHolder, and the single-argument form
 * yields thumbnail rows. The mode lives in the viewType field, which onCreateViewHolder and
 * onBindViewHolder both switch on; the view type RecyclerView passes in is ignored.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tormevia.nmg.model.mapsearch.MapData
import com.tormevia.nmg.viewmodel.mapsearch.ViewModelMarker

class MapSearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private var items: ArrayList< MapData> = ArrayList()

    /**
     * 0 means selection rows and any other value means thumbnail rows; it is set only by the
     * constructors.
     */
    private var viewType = 0

    private val viewModel: ViewModelMarker

    constructor(context: Context, viewModel: ViewModelMarker):super(){
        this.viewType = 0
        this.viewModel = viewModel
    }

    private constructor(viewType: Int,viewModel: ViewModelMarker){
        this.viewType = viewType
        this.viewModel = viewModel
    }
    constructor(viewModel:ViewModelMarker):this(1,viewModel)

    /**
     * Returns the adapter's own list, not a copy, so changes made through it alter what is bound.
     */
    fun getItems(): ArrayList<MapData> {
        return items
    }

    /**
     * Only swaps the list reference; no notify method is called here.
     */
    fun setItems(items: ArrayList<MapData>) {
        this.items = items
    }

    /**
     * Both modes count one row per item.
     */
    override fun getItemCount(): Int {
        when( this.viewType){
            0->{
                return this.items.size
            }
            else->{
                return this.items.size
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       when( this.viewType){
            0->{
                return TrackSelectionHolder.create(
                    LayoutInflater.from(parent.context),
                    parent
                )
            }
            else->{
                return MapSearchThumbnailViewHolder.create(
                    LayoutInflater.from(parent.context),
                    parent
                )
            }

        }
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when( this.viewType){
            0->{
                bindArticleItem(holder,position)
                return
            }
            else->{


                // The cast holds because onCreateViewHolder creates a MapSearchThumbnailViewHolder
                // whenever viewType is not 0.
                val itemHolder = holder as MapSearchThumbnailViewHolder
                val item = items[position]
                itemHolder.bind(this.viewModel,item)
                return
            }

        }
    }
    private fun bindArticleItem(holder: RecyclerView.ViewHolder, position: Int){
        val itemHolder = holder as TrackSelectionHolder
        val item = items[position]
        itemHolder.bind(this.viewModel,item)
    }



}
