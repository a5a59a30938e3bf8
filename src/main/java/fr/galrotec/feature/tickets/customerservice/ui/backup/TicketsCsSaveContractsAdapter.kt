/*
 * Binds the contracts of one backup to RecyclerView rows, one row per contract, in the order of
 * backup.contracts. Each row always shows the title. Depending on the contract type, it also shows
 * a zones line, a label/value pair holding a remaining quantity or a formatted date, or a title
 * extended with a day count. The backup is taken once in the constructor and there is no update
 * method, so showing another backup means creating another adapter.
 */
package fr.galrotec.feature.tickets.customerservice.ui.backup

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.customerservice.ui.backup.model.BackupContractsUiModel
import fr.galrotec.feature.tickets.customerservice.ui.backup.model.BackupContractsUiModel.ContractUiModel
import fr.galrotec.feature.tickets.customerservice.ui.backup.model.BackupContractsUiModel.ContractUiModel.DateTypeUiModel
import fr.galrotec.feature.tickets.customerservice.ui.backup.model.BackupContractsUiModel.ContractUiModel.TypeUiModel
import fr.galrotec.feature.tickets.databinding.TicketsCsSaveContractsIncludeContractsListItemBinding
import fr.galrotec.library.core.extension.formatToDisplayWithShortMonth
import java.util.Date

/**
 * Represents the list of contracts of a backup
 */
internal class TicketsCsSaveContractsAdapter(private val backup: BackupContractsUiModel) :
    RecyclerView.Adapter<TicketsCsSaveContractsAdapter.TicketsCsSaveContractsItemViewHolder>() {

    inner class TicketsCsSaveContractsItemViewHolder(
        private val binding: TicketsCsSaveContractsIncludeContractsListItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The format string resource comes from the model at runtime (zones.first), so lint cannot
         * check its arguments.
         */
        @SuppressLint("StringFormatInvalid")
        fun bind(uiModel: ContractUiModel): Unit = with(binding) {
            val context = root.context
            saveContractsListItemTitle.text = uiModel.title
            // Every branch sets the visibility of the zones, label and value views. This matters
            // because recycled holders would otherwise keep views shown or hidden by an earlier
            // contract.
            when (uiModel.type) {
                TypeUiModel.ZONES_AND_QTY -> {
                    // zones is a pair: first is a string resource id and second is the argument
                    // formatted into it. A null pair hides the line.
                    saveContractsListItemZones.isVisible = uiModel.zones != null
                    uiModel.zones?.run {
                        saveContractsListItemZones.text = context.getString(first, second)
                    }
                    // The label and value appear only when qty is non-null. A qty of 3, for
                    // example, shows the remaining label with the value "3".
                    saveContractsListItemRemainingOrDateLabel.isVisible = uiModel.qty != null
                    saveContractsListItemRemainingOrDateValue.isVisible = uiModel.qty != null
                    uiModel.qty?.run {
                        saveContractsListItemRemainingOrDateLabel.text = context.getString(R.string.tickets_contract_details_remaining)
                        saveContractsListItemRemainingOrDateValue.text = toString()
                    }
                }
                TypeUiModel.QTY -> {
                    // QTY contracts never show zones, even when the model carries them.
                    saveContractsListItemZones.isGone = true
                    saveContractsListItemRemainingOrDateLabel.isVisible = uiModel.qty != null
                    saveContractsListItemRemainingOrDateValue.isVisible = uiModel.qty != null
                    uiModel.qty?.run {
                        saveContractsListItemRemainingOrDateLabel.text = context.getString(R.string.tickets_contract_details_remaining)
                        saveContractsListItemRemainingOrDateValue.text = toString()
                    }
                }
                TypeUiModel.ZONES -> {
                    saveContractsListItemZones.isVisible = uiModel.zones != null
                    uiModel.zones?.run {
                        saveContractsListItemZones.text = context.getString(first, second)
                    }
                    // ZONES contracts show a date instead of a quantity. The label is the until or
                    // from text, chosen by the date type.
                    saveContractsListItemRemainingOrDateLabel.isVisible = uiModel.dates != null
                    saveContractsListItemRemainingOrDateValue.isVisible = uiModel.dates != null
                    uiModel.dates?.run {
                        val resId = when (type) {
                            DateTypeUiModel.UNTIL -> R.string.tickets_contract_details_until
                            DateTypeUiModel.FROM -> R.string.tickets_contract_details_from
                        }
                        saveContractsListItemRemainingOrDateLabel.text = context.getString(resId)
                        // The date is converted through its epoch milliseconds into
                        // java.util.Date, so the shared short month formatter can be used.
                        saveContractsListItemRemainingOrDateValue.text = Date(date.toEpochMilliseconds()).formatToDisplayWithShortMonth()
                    }
                }
                TypeUiModel.AWAITING_ACTIVATION -> {
                    saveContractsListItemZones.isVisible = uiModel.zones != null
                    uiModel.zones?.run {
                        saveContractsListItemZones.text = context.getString(first, second)
                    }
                    // Contracts awaiting activation show neither quantity nor date, only zones and
                    // the title.
                    saveContractsListItemRemainingOrDateLabel.isGone = true
                    saveContractsListItemRemainingOrDateValue.isGone = true
                    // This overrides the title set above. daysCount is used both to pick the
                    // plural form and as its format argument, so a count of 2 appends the plural
                    // text for 2 containing "2".
                    saveContractsListItemTitle.text =
                        if (uiModel.daysCount == null) uiModel.title
                        else "${uiModel.title} ${context.resources.getQuantityString(R.plurals.common_period_day, uiModel.daysCount, uiModel.daysCount)}"
                }
            }
        }
    }

    /**
     * Inflated with attachToParent false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LayoutInflater.from(parent.context)
        .let { TicketsCsSaveContractsIncludeContractsListItemBinding.inflate(it, parent, false) }
        .let { TicketsCsSaveContractsItemViewHolder(it) }

    /**
     * An empty contracts list produces no rows.
     */
    override fun getItemCount() = backup.contracts.size

    /**
     * The adapter position indexes contracts directly.
     */
    override fun onBindViewHolder(holder: TicketsCsSaveContractsItemViewHolder, position: Int) = with(backup) {
        holder.bind(contracts[position])
    }
}
