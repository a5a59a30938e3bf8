/*
 * Shows a list of contract UI models, one `TicketsContractWidget` per row, and reports row clicks.
 * `submitList` data reaches `onBindViewHolder`, which binds each holder and sets its click
 * listener. A click reads the value back from the widget and passes it to `onContractClick`.
 */
package fr.galrotec.feature.tickets.purchase.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.tickets.common.model.TicketsContractItemUiModel
import fr.galrotec.feature.tickets.common.ui.TicketsContractWidget
import fr.galrotec.feature.tickets.purchase.ui.model.TicketsHomeContractItemValue
import fr.galrotec.library.design.extension.setDebouncedOnClickListener

class TicketsContractAdapter(
  val onContractClick: (value: TicketsHomeContractItemValue) -> Unit,
) : ListAdapter<TicketsContractItemUiModel, TicketsContentViewHolder>(DiffCallback) {

  /**
   * The same constant is returned for every position, so all rows share a single view type and
   * holder pool.
   */
  override fun getItemViewType(position: Int): Int {
    return 2
  }

  /**
   * The listener is set again on each bind because holders are recycled and need a listener that
   * fits their current use.
   */
  override fun onBindViewHolder(holder: TicketsContentViewHolder, position: Int) {
    // Bind the contract data
    holder.bind(getItem(position))
    // Set the listener to the item view
    holder.itemView.setDebouncedOnClickListener { onContractItemClicked(holder) }
  }

  private fun onContractItemClicked(holder: TicketsContentViewHolder) {
    // The value comes from the widget at click time, not from the list, so it follows whatever
    // data was last bound to that holder.
    onContractClick.invoke((holder.ticketsContractWidget).getContractValue())
  }

  /**
   * `viewType` is ignored, since only one row type exists.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketsContentViewHolder {
    val contractWidget = TicketsContractWidget(parent.context).apply {
      layoutParams = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.MATCH_PARENT,
        RecyclerView.LayoutParams.WRAP_CONTENT
      )
    }
    return TicketsContentViewHolder(contractWidget)
  }

  /**
   * Both checks use full equality. An item whose fields change therefore counts as a different
   * item, and areContentsTheSame is only ever reached for items that are already equal.
   */
  object DiffCallback : DiffUtil.ItemCallback<TicketsContractItemUiModel>() {
    override fun areItemsTheSame(
      oldItem: TicketsContractItemUiModel,
      newItem: TicketsContractItemUiModel
    ): Boolean {
      return oldItem == newItem
    }

    override fun areContentsTheSame(
      oldItem: TicketsContractItemUiModel,
      newItem: TicketsContractItemUiModel
    ): Boolean {
      return oldItem == newItem
    }
  }
}
