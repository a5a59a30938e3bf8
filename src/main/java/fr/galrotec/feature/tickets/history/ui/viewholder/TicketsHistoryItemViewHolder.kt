/*
 * Binds one entry of the tickets history list from its UI model. The six child views are resolved
 * once in the constructor. Each bind copies the model's text fields into them and sets the row's
 * content description.
 */
package fr.galrotec.feature.tickets.history.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.history.model.TicketsHistoryItemUiModel
import fr.galrotec.library.design.adapter.ViewHolder

internal class TicketsHistoryItemViewHolder(itemView: View) : ViewHolder<TicketsHistoryItemUiModel>(itemView) {

  private val typeIcon: ImageView = itemView.findViewById(R.id.tickets_history_item_type_icon)
  private val label: TextView = itemView.findViewById(R.id.tickets_history_item_label)
  private val price: TextView = itemView.findViewById(R.id.tickets_history_item_price)
  private val date: TextView = itemView.findViewById(R.id.tickets_history_item_date)
  private val quantity: TextView = itemView.findViewById(R.id.tickets_history_item_quantity)
  private val status: TextView = itemView.findViewById(R.id.tickets_history_item_status)

  override fun bind(data: TicketsHistoryItemUiModel) {
    // A null imageRes clears the icon. Otherwise the image is set and rotated, and a null
    // imageRotation resets the rotation to 0 so a recycled view does not keep the previous row's
    // angle.
    data.imageRes.let { resId ->
      if (resId == null) {
        typeIcon.setImageDrawable(null)
      } else {
        typeIcon.setImageResource(resId)
        typeIcon.rotation = data.imageRotation ?: 0F
      }
    }

    label.text = data.title
    price.text = data.price
    date.text = data.dateLabel
    quantity.text = data.quantity
    status.text = data.status

    itemView.contentDescription = data.contentDescription
  }
}
