/*
 * View holder whose bind ignores the model, so the item view stays exactly as inflated.
 */
package fr.galrotec.library.design.ui.viewholder

import android.view.View
import fr.galrotec.library.design.adapter.ViewHolder
import fr.galrotec.library.design.model.ListItemUiModel

class GenericListItemViewHolder(itemView: View) : ViewHolder<ListItemUiModel>(itemView) {

    override fun bind(data: ListItemUiModel) = Unit
}
