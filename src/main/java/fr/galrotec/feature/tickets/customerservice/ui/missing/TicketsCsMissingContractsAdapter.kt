/*
 * Shows history items as rows with a single-choice selector and reports the row the user picks
 * through the selected callback. The adapter keeps the chosen index in selectedPosition. Binding
 * checks a row's selector only when its position matches. Clicking an unchecked row checks it,
 * fires the callback, stores the new index and rebinds the previous row so its selector clears.
 * The view holder only fills the logo, texts and content description from the model.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.tickets.databinding.TicketsCsMissingContractsItemHolderBinding
import fr.galrotec.feature.tickets.history.model.TicketsHistoryItemUiModel
import fr.galrotec.library.design.extension.setDebouncedOnClickListener

class TicketsCsMissingContractsAdapter(
    private val titles: List<TicketsHistoryItemUiModel>,
    private val selected: (TicketsHistoryItemUiModel) -> Unit,
) :
    RecyclerView.Adapter<TicketsCsMissingContractsAdapter.MissingContractsViewHolder>() {

    /**
     * Null until the first click, so no row starts checked.
     */
    private var selectedPosition: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MissingContractsViewHolder {
        val binding = TicketsCsMissingContractsItemHolderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return MissingContractsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MissingContractsViewHolder, position: Int) {
        holder.bind(titles[position])
        // Set on every bind because a recycled holder keeps the checked state of the row it showed
        // before.
        holder.selector.isChecked = position == selectedPosition
        holder.binding.root.setDebouncedOnClickListener {
            // Clicking the row that is already checked does nothing, so the callback never fires
            // twice for it.
            if (holder.selector.isChecked.not()) {
                holder.selector.isChecked = true
                selected(titles[position])
                val previousPosition = selectedPosition
                selectedPosition = holder.bindingAdapterPosition
                // Rebinding the old row unchecks it, since its position no longer matches. This is
                // skipped on the first pick, when the previous value is null.
                previousPosition?.let { notifyItemChanged(it) }
            }
        }
    }

    override fun getItemCount() = titles.size

    class MissingContractsViewHolder(val binding: TicketsCsMissingContractsItemHolderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val selector = binding.itemSelector
        fun bind(uiModel: TicketsHistoryItemUiModel) {
            // An image of 0 means no logo. The logo is then made invisible rather than gone, so
            // the row keeps its layout.
            uiModel.image.takeIf { it != 0 }?.let { imageRes ->
                binding.itemLogo.isVisible = true
                binding.itemLogo.setImageResource(imageRes)
                binding.itemLogo.rotation = 0f
            } ?: run { binding.itemLogo.isInvisible = true }

            binding.itemTitleName.text = uiModel.title
            binding.itemPurchaseDate.text = uiModel.dateLabel
            binding.itemTitleOperationStatus.setText(uiModel.status)
            binding.itemPrice.text = uiModel.price

            binding.root.contentDescription = uiModel.contentDescription
        }
    }
}
