/*
 * Turns the contracts read from a card into a flat display list of tickets, grouped under one
 * section header per validity. doConversion filters and sorts the contracts, then converts each
 * one through ticketFromDates or ticketFromCounter. It then groups the tickets by validity and
 * puts the header from sectionFor above each group. The shared timeRepository supplies the current
 * time for status, validity and date details, so the result depends on when the conversion runs.
 */
package fr.bramero.feature.tickets.readcard.viewmodel

import com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract.Contract

import fr.bramero.feature.tickets.R
import fr.bramero.feature.tickets.common.model.TicketingContentItemUiModel
import fr.bramero.feature.tickets.common.model.TicketingContentItemUiModel.Ticket.Validity.ACTIVE
import fr.bramero.feature.tickets.common.model.TicketingContentItemUiModel.Ticket.Validity.EXPIRED
import fr.bramero.feature.tickets.common.model.TicketingContentItemUiModel.Ticket.Validity.FUTURE
import fr.bramero.feature.tickets.common.utils.ContractStatusComparable
import fr.bramero.feature.tickets.common.utils.getValidityEndDate
import fr.bramero.feature.tickets.common.utils.getValidityStartDate
import fr.bramero.feature.tickets.common.utils.title
import fr.bramero.feature.tickets.common.utils.validity
import fr.bramero.library.core.converter.BaseConverter
import fr.bramero.library.core.repository.TimeRepository
import fr.bramero.library.tickets.common.core.model.ContractTariff

import java.util.Calendar

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.collections.flatten
import kotlin.comparisons.compareBy
import kotlin.comparisons.nullsLast

/**
 * Contract won't be converted to UI Model anymore.
 */
@Singleton
@Deprecated(
    message = "Contract won't be converted to UI Model anymore",
    replaceWith = ReplaceWith(expression = "Use a domain mapper CardContentUiModelMapper")
)
class TicketingContractsToContentItemUiModelConverter @Inject constructor(
    private val timeRepository: TimeRepository
) : BaseConverter<List<Contract>, List<TicketingContentItemUiModel>>() {

    /**
     * Sorting happens before grouping, and groupBy keeps keys in first-seen order. Sections
     * therefore appear in the order of each validity's first sorted ticket, and tickets keep their
     * sorted order inside a section. An empty list gives an empty result with no headers.
     */
    override fun doConversion(source: List<Contract>): List<TicketingContentItemUiModel> {
        // Sort keys are compared in turn: status, end date, price, then zones. compareBy ranks a
        // null key before any non-null one, so a contract with no end date sorts ahead of dated
        // ones with the same status. nullsLast only moves null contracts to the end.
        return source
            .asSequence()
            .filter(PriorityNotFifteenFilter)
            .sortedWith(
                nullsLast(
                    compareBy(
                        { ContractStatusComparable(it, timeRepository) },
                        ValidityEndDateSelector,
                        PriceAmountSelector,
                        ZoneRangeSelector
                    )
                )
            )
            .map { contract ->
                when (val counter = contract.counter?.counterContractCount) {
                    // A contract with no counter count is described by its dates. Any count, zero
                    // included, gives a remaining-count ticket instead.
                    null -> ticketFromDates(contract)
                    else -> ticketFromCounter(contract = contract, counter = counter)
                }
            }
            .groupBy { it.validity }
            .map { it: Map.Entry<TicketingContentItemUiModel.Ticket.Validity, List<TicketingContentItemUiModel.Ticket>> ->
                it.value.toMutableList<TicketingContentItemUiModel>().apply {
                    // Index 0 puts the section header above its tickets before the groups are
                    // flattened.
                    this.add(0, sectionFor(it.key))
                }
            }
            .flatten()
    }

    private fun sectionFor(
        validity: TicketingContentItemUiModel.Ticket.Validity
    ) = TicketingContentItemUiModel.Section(
        titleResId = when (validity) {
            ACTIVE -> R.string.tickets_read_card_content_category_now
            FUTURE -> R.string.tickets_read_card_content_category_future
            EXPIRED -> R.string.tickets_read_card_content_category_past
        }
    )

    /**
     * Details are picked in order: the annual tariff gets none, a start date after now gives
     * FromDate, and otherwise any end date gives UntilDate. Example: a start tomorrow with an end
     * next month gives FromDate(start), while a start last week with the same end gives
     * UntilDate(end).
     */
    private fun ticketFromDates(contract: Contract): TicketingContentItemUiModel.Ticket {
        val validity = contract.validity(timeRepository)
        val title = contract.title()
        val zones = contract.contractValidityInfo?.contractZones
        val (start: Calendar?, end: Calendar?) = Pair(
            contract.getValidityStartDate(),
            contract.getValidityEndDate()
        )
        val now = timeRepository.now()
        val contractTarif = contract.contractTarif
        val details: TicketingContentItemUiModel.Ticket.Details? = when {
            contractTarif == ContractTariff.NAVIGO_ANNUEL.productId -> null
            start != null && start.after(now) -> {
                TicketingContentItemUiModel.Ticket.Details.FromDate(start)
            }
            end != null -> {
                TicketingContentItemUiModel.Ticket.Details.UntilDate(end)
            }
            else -> null
        }
        return TicketingContentItemUiModel.Ticket(
            validity = validity,
            title = title,
            zones = zones,
            details = details
        )
    }

    /**
     * Counter tickets carry no zones, and their details show only the remaining count.
     */
    private fun ticketFromCounter(contract: Contract, counter: Int) =
        TicketingContentItemUiModel.Ticket(
            validity = contract.validity(timeRepository),
            title = contract.title(),
            zones = null,
            details = TicketingContentItemUiModel.Ticket.Details.Remaining(counter = counter)
        )
}
