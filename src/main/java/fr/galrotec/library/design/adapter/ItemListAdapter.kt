/*
 * Shows a list of UI models in which each item picks its own layout and creates its own view
 * holder, with the layout resource used as the view type. Clickable items get a debounced click
 * that is passed to the adapter's current listener.
 */
package fr.galrotec.library.design.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import fr.galrotec.library.design.extension.inflate
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.listener.OnItemClickListener
import fr.galrotec.library.design.model.ListItemUiModel

open class ItemListAdapter<I : ListItemUiModel>(
    diffCallback: DiffUtil.ItemCallback<I>
) : ListAdapter<I, ViewHolder<I>>(diffCallback) {

    // Item whose layout was last looked up; it creates the view holder for that view type.
    private lateinit var lastItemForViewTypeLookup: I

    var onItemClickListener: OnItemClickListener? = null

    /**
     * RecyclerView asks for the type of a position just before it creates a holder for that
     * position, so the item recorded here is the one onCreateViewHolder uses.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).also {
            lastItemForViewTypeLookup = it
        }.layoutResId
    }

    override fun onBindViewHolder(holder: ViewHolder<I>, position: Int) = getItem(position).let { item ->
        holder.bind(item)
        val isClickable = item.isClickable
        if (isClickable) {
            holder.itemView.setDebouncedOnClickListener {
                onItemClicked(item = item, view = it)
            }
        } else {
            // Holders are recycled, so a listener left by an earlier clickable item is removed
            // here. The clickable flag is reset afterwards because setting a listener marks the
            // view clickable.
            holder.itemView.setOnClickListener(null)
            holder.itemView.isClickable = false
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<I> {
        val view = parent.inflate(viewType)
        return lastItemForViewTypeLookup
            .createViewHolder(view) as ViewHolder<I>
    }

    /**
     * The listener is read at click time, so replacing it later also affects rows that are already
     * bound.
     */
    private fun onItemClicked(
        adapter: ItemListAdapter<*> = this,
        item: ListItemUiModel,
        view: View
    ) {
        adapter
            .onItemClickListener
            ?.onItemClick(item, view)
    }
}
