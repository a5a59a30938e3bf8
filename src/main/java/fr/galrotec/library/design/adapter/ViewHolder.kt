/*
 * Base holder for list items: subclasses fill their views from one model in bind, using the item
 * view's context.
 */
package fr.galrotec.library.design.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.library.design.model.ListItemUiModel

abstract class ViewHolder<I : ListItemUiModel>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    protected val context: Context = itemView.context

    abstract fun bind(model: I)
}
