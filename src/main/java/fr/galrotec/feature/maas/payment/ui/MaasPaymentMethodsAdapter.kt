/*
 * Shows a list of payment-method rows (a loading placeholder, an empty state, saved cards and an
 * add button) and turns clicks into calls on the InteractionListener passed in. getItemViewType
 * maps each item to an integer constant, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder wires that holder's click. DiffCallback lets ListAdapter work out
 * row changes when a new list is submitted.
 */
package fr.galrotec.feature.maas.payment.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.payment.model.MaasPaymentMethodsItemUiModel

class MaasPaymentMethodsAdapter(
    private val interactionListener: InteractionListener,
) : ListAdapter<MaasPaymentMethodsItemUiModel, MaasPaymentMethodsItemViewHolder>(DiffCallback) {
    /**
     * These integers link getItemViewType to onCreateViewHolder and must stay distinct, or two row
     * kinds would get the same holder.
     */
    companion object {
        private const val viewTypeLoader = 0

        private const val viewTypeEmpty = 1

        private const val viewTypeCard = 2

        private const val viewTypeAddButton = 3
    }

    interface InteractionListener {
        fun onCardClick(card: MaasPaymentMethodsItemUiModel.Card)
        fun onAddButtonClick()
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // This when has no else branch, so a new item kind stops compilation here until it gets a
        // view type.
        return when (item) {
            MaasPaymentMethodsItemUiModel.Loader -> viewTypeLoader
            MaasPaymentMethodsItemUiModel.Empty -> viewTypeEmpty
            MaasPaymentMethodsItemUiModel.AddButton -> viewTypeAddButton
            is MaasPaymentMethodsItemUiModel.Card -> viewTypeCard
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaasPaymentMethodsItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any integer outside the four constants throws IllegalStateException through error.
        return when (viewType) {
            viewTypeLoader -> {
                val view = inflater.inflate(R.layout.maas_payment_methods_item_view_loader, parent, false)
                MaasPaymentMethodsItemViewHolder.Loader(view)
            }

            viewTypeEmpty -> {
                val view = inflater.inflate(R.layout.maas_payment_methods_item_view_empty, parent, false)
                MaasPaymentMethodsItemViewHolder.Empty(view)
            }

            viewTypeCard -> {
                val view = inflater.inflate(R.layout.maas_payment_methods_item_view_card, parent, false)
                MaasPaymentMethodsItemViewHolder.Card(view)
            }

            viewTypeAddButton -> {
                val view = inflater.inflate(R.layout.maas_payment_methods_item_view_add_btn, parent, false)
                MaasPaymentMethodsItemViewHolder.AddButton(view)
            }

            else -> error("Unknown view type $viewType")
        }
    }

    /**
     * Empty and AddButton rows both call onAddButtonClick, so only Card rows need the item itself.
     */
    override fun onBindViewHolder(holder: MaasPaymentMethodsItemViewHolder, position: Int) {
        when (holder) {
            is MaasPaymentMethodsItemViewHolder.Loader -> Unit
            is MaasPaymentMethodsItemViewHolder.Empty ->
                holder.bind { _ -> interactionListener.onAddButtonClick() }

            is MaasPaymentMethodsItemViewHolder.AddButton ->
                holder.bind { _ -> interactionListener.onAddButtonClick() }

            is MaasPaymentMethodsItemViewHolder.Card -> {
                // The cast holds because a Card holder is created only for the card view type,
                // which getItemViewType gives only to Card items.
                val item = getItem(position) as MaasPaymentMethodsItemUiModel.Card
                holder.bind(item) { _ -> interactionListener.onCardClick(item) }
            }
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<MaasPaymentMethodsItemUiModel>() {
        override fun areItemsTheSame(
            oldItem: MaasPaymentMethodsItemUiModel,
            newItem: MaasPaymentMethodsItemUiModel,
        ): Boolean = when {
            // Cards match by id, so card 7 with a changed field counts as the same row, and
            // areContentsTheSame then reports a change, so the row is rebound in place.
            oldItem is MaasPaymentMethodsItemUiModel.Card && newItem is MaasPaymentMethodsItemUiModel.Card ->
                oldItem.id == newItem.id
            else -> oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: MaasPaymentMethodsItemUiModel,
            newItem: MaasPaymentMethodsItemUiModel,
        ): Boolean = oldItem == newItem
    }
}
