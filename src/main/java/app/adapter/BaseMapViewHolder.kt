package app.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the map search lists, held with its data binding.
 */
abstract class BaseMapViewHolder(open val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
