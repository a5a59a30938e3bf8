/*
 * Shows a list of ticket validation entries in a RecyclerView, one row per
 * HomeContractValidationUiModel. Submitted lists are compared with DiffCallback, so only changed
 * rows are rebound. onCreateViewHolder inflates the row binding, and onBindViewHolder hands the
 * item at that position to the holder's bind, which fills the texts and shows or hides the
 * contract line.
 */
package fr.galrotec.feature.tickets.purchase.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.tickets.databinding.TicketsContractValidationItemLayoutBinding
import fr.galrotec.feature.tickets.purchase.ui.model.HomeContractValidationUiModel
import fr.galrotec.library.design.extension.getString

class TicketsValidationAdapter : ListAdapter<HomeContractValidationUiModel, TicketsValidationAdapter.ValidationViewHolder>(
    DiffCallback
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValidationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ValidationViewHolder(
            TicketsContractValidationItemLayoutBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ValidationViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Every row reports view type 1, so all holders come from one pool and share one layout.
     */
    override fun getItemViewType(position: Int): Int = 1

    object DiffCallback : DiffUtil.ItemCallback<HomeContractValidationUiModel>() {

        /**
         * Item identity uses full equality, so any changed field counts as a different item.
         * DiffUtil then removes and inserts the row instead of updating it in place.
         */
        override fun areItemsTheSame(
            oldItem: HomeContractValidationUiModel,
            newItem: HomeContractValidationUiModel
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: HomeContractValidationUiModel,
            newItem: HomeContractValidationUiModel
        ): Boolean {
            return oldItem == newItem
        }
    }

    class ValidationViewHolder(val binding: TicketsContractValidationItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(uiModel: HomeContractValidationUiModel) {
            binding.run {
                ticketsValidationDate.text = uiModel.dateTime
                ticketsValidationSupportRead.apply {
                    // supportRead is turned into text through the view's getString extension, not
                    // assigned directly.
                    text = itemView.getString(uiModel.supportRead)
                }
                ticketsValidationLocation.text = uiModel.location
                // Visibility is set in both branches because holders are recycled. A row that was
                // hidden for a null name must be shown again when rebound to an item that has a
                // name, and the reverse.
                uiModel.contractName?.let {
                    ticketsValidationContract.apply {
                        text = uiModel.contractName
                        visibility = View.VISIBLE
                    }
                } ?: run {
                    ticketsValidationContract.visibility = View.GONE
                }
            }
        }
    }
}
