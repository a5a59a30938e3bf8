/*
 * Feeds a RecyclerView with ticket content items of six kinds: pending operations,
 * pending-operation failures, contracts, section headers, a spacer and a read-another-pass button.
 * getItemViewType maps each item's subtype to one of the companion constants, and
 * onCreateViewHolder builds the matching holder from that constant. onBindViewHolder then casts
 * the item back to its subtype and routes clicks to the constructor callbacks. The casts only hold
 * while those three methods agree for every subtype. List updates are diffed with plain equality
 * on whole items.
 */
package fr.galrotec.feature.tickets.purchase.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TicketsContentItemUiModel
import fr.galrotec.feature.tickets.common.ui.PendingOperationFailureView
import fr.galrotec.feature.tickets.common.ui.PendingOperationView
import fr.galrotec.feature.tickets.common.ui.TicketsContractWidget
import fr.galrotec.feature.tickets.purchase.ui.model.TicketsHomeContractItemValue
import fr.galrotec.library.design.extension.setDebouncedOnClickListener

/**
 * The adapter never performs these actions itself; each click is only forwarded to the matching
 * callback, and only the write-retry and contract callbacks receive data from the bound item.
 */
internal class TicketsContentAdapter(
    val onRetryGetPendingOperationClick: () -> Unit,
    val onRetryWriteOperationClick: (String) -> Unit,
    val onReadAnotherPassClick: () -> Unit,
    val onContractClick: (TicketsHomeContractItemValue) -> Unit
) : ListAdapter<TicketsContentItemUiModel, TicketsContentViewHolder<*>>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketsContentViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)

        // Only values returned by getItemViewType should arrive here; any other value throws
        // IllegalStateException through error.
        return when (viewType) {
            VIEW_TYPE_PENDING_OPERATION -> {
                TicketsContentViewHolder.PendingOperation(
                    PendingOperationView(parent.context).apply {
                        // Views built in code get no layout params from XML, so full width and
                        // content height are set here; inflated rows pass the parent with
                        // attachToRoot false so their XML params resolve against the RecyclerView
                        // without attaching the view.
                        layoutParams = RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT
                        )
                    }
                )
            }
            VIEW_TYPE_PENDING_OPERATION_FAILURE -> {
                TicketsContentViewHolder.PendingOperationFailure(
                    PendingOperationFailureView(parent.context).apply {
                        layoutParams = RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT
                        )
                    }
                )
            }
            VIEW_TYPE_CONTRACT -> {
                TicketsContentViewHolder.Contract(
                    TicketsContractWidget(parent.context).apply {
                        layoutParams = RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT
                        )
                    }
                )
            }
            VIEW_TYPE_SECTION -> TicketsContentViewHolder.Section(inflater.inflate(R.layout.tickets_card_content_section, parent, false))
            VIEW_TYPE_BUTTON_SPACING -> TicketsContentViewHolder.ButtonSpacing(inflater.inflate(R.layout.tickets_content_item_button_spacing, parent, false))
            VIEW_TYPE_BUTTON_READ_ANOTHER_PASS -> TicketsContentViewHolder.ButtonReadAnotherPass(inflater.inflate(R.layout.tickets_content_item_button_read_another_pass, parent, false))
            else -> error("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(
        holder: TicketsContentViewHolder<*>,
        position: Int
    ) {
        // Reads from the list most recently submitted to the ListAdapter, at the adapter position
        // being bound.
        val model = getItem(position)

        // Listeners are set again on every bind, replacing the ones left by a recycled holder, so
        // a click always acts on the item bound last.
        when (holder) {
            is TicketsContentViewHolder.PendingOperation -> {
                holder.bind(model as TicketsContentItemUiModel.PendingOperation)
                holder.pendingOperationView.setOnClickRetryWriteOperationListener {
                    // The lambda captures this bind's model, so a retry sends the id of the row as
                    // it was when bound.
                    onRetryWriteOperationClick((model as TicketsContentItemUiModel.PendingOperation).pendingOperationId)
                }
            }
            is TicketsContentViewHolder.PendingOperationFailure -> {
                holder.bind(model as TicketsContentItemUiModel.PendingOperationFailure)
                holder.pendingOperationFailureView.setOnClickRetryGetPendingOpListener {
                    onRetryGetPendingOperationClick()
                }
            }
            is TicketsContentViewHolder.Contract -> {
                holder.bind(model as TicketsContentItemUiModel.Ticket)
                holder.itemView.setDebouncedOnClickListener {
                    // The contract value is read from the widget when the click happens, not taken
                    // from the model at bind time.
                    onContractClick(holder.ticketsContractWidget.contractValue)
                }
            }
            is TicketsContentViewHolder.Section -> {
                holder.bind(model as TicketsContentItemUiModel.Section)
            }
            is TicketsContentViewHolder.ButtonSpacing -> {
                holder.bind(model as TicketsContentItemUiModel.ButtonSpacing)
            }
            is TicketsContentViewHolder.ButtonReadAnotherPass -> {
                holder.bind(model as TicketsContentItemUiModel.ButtonReadAnotherPass)
                holder.button.setDebouncedOnClickListener {
                    onReadAnotherPassClick()
                }
            }
            else -> error("Unknown holder type $holder")
        }
    }

    /**
     * The when has no else branch, so a new TicketsContentItemUiModel subtype fails to compile
     * here until it is mapped; it then also needs branches in onCreateViewHolder and
     * onBindViewHolder, which otherwise throw at runtime.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is TicketsContentItemUiModel.PendingOperation -> VIEW_TYPE_PENDING_OPERATION
            is TicketsContentItemUiModel.PendingOperationFailure -> VIEW_TYPE_PENDING_OPERATION_FAILURE
            is TicketsContentItemUiModel.Ticket -> VIEW_TYPE_CONTRACT
            is TicketsContentItemUiModel.Section -> VIEW_TYPE_SECTION
            is TicketsContentItemUiModel.ButtonSpacing -> VIEW_TYPE_BUTTON_SPACING
            is TicketsContentItemUiModel.ButtonReadAnotherPass -> VIEW_TYPE_BUTTON_READ_ANOTHER_PASS
        }
    }

    /**
     * RecyclerView view-type keys; the values only need to be distinct from one another.
     */
    companion object {
        const val VIEW_TYPE_PENDING_OPERATION = 0
        const val VIEW_TYPE_PENDING_OPERATION_FAILURE = 1
        const val VIEW_TYPE_CONTRACT = 2
        const val VIEW_TYPE_SECTION = 3
        const val VIEW_TYPE_BUTTON_SPACING = 4
        const val VIEW_TYPE_BUTTON_READ_ANOTHER_PASS = 5
    }

    /**
     * Both checks use ==, so an item with any changed field is not matched as the same item;
     * DiffUtil reports it as a removal plus an insertion instead of an in-place change.
     */
    object DiffCallback : DiffUtil.ItemCallback<TicketsContentItemUiModel>() {
        override fun areItemsTheSame(
            oldItem: TicketsContentItemUiModel,
            newItem: TicketsContentItemUiModel
        ): Boolean = oldItem == newItem

        /**
         * This is only called after areItemsTheSame has returned true, so under the same equality
         * it is then always true.
         */
        override fun areContentsTheSame(
            oldItem: TicketsContentItemUiModel,
            newItem: TicketsContentItemUiModel
        ): Boolean = oldItem == newItem
    }
}
