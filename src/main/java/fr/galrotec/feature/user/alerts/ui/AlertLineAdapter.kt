/*
 * Shows ListItemUiModel rows as one card. The diff callback makes every kept row rebind.
 * onBindViewHolder then picks each row's background from its position, so only the outer rows get
 * rounded corners.
 */
package fr.galrotec.feature.user.alerts.ui

import androidx.recyclerview.widget.DiffUtil
import fr.galrotec.feature.user.alerts.R
import fr.galrotec.library.design.adapter.ItemListAdapter
import fr.galrotec.library.design.adapter.ViewHolder
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.model.ListItemUiModel

/**
 * Handles:
 * - rounded corner
 */
class AlertLineAdapter : ItemListAdapter<ListItemUiModel>(DIFF_CALLBACK) {


    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<ListItemUiModel> = object : DiffUtil.ItemCallback<ListItemUiModel>() {
            // areContentsTheSame always returns false, so kept rows are rebound and their
            // backgrounds recomputed. For example, after a row is appended, the old last row loses
            // its bottom corners.
            override fun areItemsTheSame(oldItem: ListItemUiModel, newItem: ListItemUiModel): Boolean = (oldItem == newItem)

            /**
             * We always want to reload the whole line
             */
            override fun areContentsTheSame(oldItem: ListItemUiModel, newItem: ListItemUiModel): Boolean = false
        }
    }

    override fun onBindViewHolder(holder: ViewHolder<ListItemUiModel>, position: Int) {
        super.onBindViewHolder(holder, position)

        // With 3 items, position 0 gets card_bg_top, position 2 gets card_bg_bottom and position 1
        // gets the flat theme color. A single item gets the fully rounded card_bg.
        if (itemCount == 1) {
            holder.itemView.setBackgroundResource(R.drawable.card_bg)
        } else if (itemCount > 1 && position == 0) {
            holder.itemView.setBackgroundResource(R.drawable.card_bg_top)
        } else if (position == itemCount - 1) {
            holder.itemView.setBackgroundResource(R.drawable.card_bg_bottom)
        } else {
            holder.itemView.setBackgroundColor(holder.itemView.context.getThemeColorCompat(android.R.attr.colorForeground))
        }
    }
}
