/*
 * Wraps a `TicketsContractWidget` as a RecyclerView row and forwards bound data to it.
 */
package fr.galrotec.feature.tickets.purchase.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.tickets.common.model.TicketsContractItemUiModel
import fr.galrotec.feature.tickets.common.ui.TicketsContractWidget

class TicketsContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  /**
   * The cast throws if `itemView` is any other view type; `TicketsContractAdapter` only ever
   * passes a new `TicketsContractWidget`.
   */
  internal val ticketsContractWidget = itemView as TicketsContractWidget

  fun bind(data: TicketsContractItemUiModel) {
    ticketsContractWidget.bindContractData(data)
  }

}
