/*
 * Feeds card contents built from day offsets to CardContentUiModelMapper and checks the tab items
 * and validation rows it produces. common() places each contract's validity relative to one
 * captured instant, so start -1 and end 30 means active now. card() wraps the contracts and
 * validation events and leaves the other card fields null. The tests cover which contracts are
 * listed and in what order, how an end date that names a day is treated, and which validation
 * events are kept.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package fr.galrotec.feature.tickets.purchase.viewmodel

import android.app.Application
import fr.galrotec.domain.tickets.models.CardContentDomain
import fr.galrotec.domain.tickets.models.ContractCommonDomain
import fr.galrotec.domain.tickets.models.ContractDescriptionDomain
import fr.galrotec.domain.tickets.models.ContractDomain
import fr.galrotec.domain.tickets.models.ContractStatusDomain
import fr.galrotec.domain.tickets.models.ValidationEventDomain
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.Validity
import fr.galrotec.library.core.repository.TimeRepository
import java.time.LocalDate
import java.time.ZoneId
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * What the tickets tabs list from a card's content: cancelled, past and hidden (priority 15)
 * contracts stay out, active ones come before future ones, and validation events without a real
 * date are skipped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardContentUiModelMapperTest {

    /**
     * Real mapper on the Robolectric application, so the checks see resource ids as the app
     * resolves them.
     */
    private val mapper = CardContentUiModelMapper(RuntimeEnvironment.getApplication(), TimeRepository())
    /**
     * Captured once, so every offset in a test is measured from the same instant.
     */
    private val now = Clock.System.now()

    /**
     * start and end are whole days from now, and null leaves that date out. For example, start =
     * 2, end = 30 gives a validity opening two days ahead, which the mapper lists as FUTURE.
     */
    private fun common(
        title: String,
        start: Int?,
        end: Int?,
        status: ContractStatusDomain = ContractStatusDomain.OK,
        priority: Int = 1,
        slot: Int? = null,
    ) = ContractCommonDomain(
        validityStartDate = start?.let { now + it.days },
        validityEndDate = end?.let { now + it.days },
        status = status,
        priority = priority,
        zones = null,
        contractPriceAmount = null,
        contractDescriptionsMap = mapOf("fr" to ContractDescriptionDomain(title, "", "")),
        productId = null,
        contractSlot = slot,
    )

    /**
     * Contracts first and validation events fourth; the other arguments are null.
     */
    private fun card(contracts: List<ContractDomain>, events: List<ValidationEventDomain> = emptyList()) =
        CardContentDomain(contracts, null, null, events, null)

    @Test
    fun onlyValidContractsAreListed_activeBeforeFuture() {
        // The input order puts "future" first. "past" ended a day ago, "cancelled" has CANCELED
        // status and "hidden" has priority 15.
        val items = mapper.toTicketsContentItemUiModel(
            card(
                listOf(
                    ContractDomain.ContractWithCounter(common("future", start = 2, end = 30), counter = 3),
                    ContractDomain.ContractWithCounter(common("past", start = -30, end = -1), counter = 2),
                    ContractDomain.ContractWithoutCounter(common("cancelled", -1, 30, ContractStatusDomain.CANCELED)),
                    ContractDomain.ContractWithoutCounter(common("hidden", -1, 30, priority = 15)),
                    ContractDomain.ContractWithoutCounter(common("active", start = -1, end = 30)),
                ),
            ),
        )

        // The active contract comes first even though it was given last.
        assertEquals(listOf("active", "future"), items.map { it.title })
        assertEquals(listOf(Validity.ACTIVE, Validity.FUTURE), items.map { it.validity })
        // A counter contract shows what is left on it, not a date.
        val future = items[1]
        // The counter of 3 shows as the quantity and as the text "3" on the second line, under the
        // remaining-trips label.
        assertEquals(3, future.details?.qty)
        assertEquals(R.string.tickets_contract_details_remaining, future.details?.line1)
        assertEquals("3", future.detailLine2)
    }

    @Test
    fun aPassIsListedThroughItsLastDay_notTheDayAfter() {
        // A card names the last day of a pass (read as that day's start): it is valid all that day.
        val today = Instant.fromEpochMilliseconds(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli())
        val items = mapper.toTicketsContentItemUiModel(
            card(
                listOf(
                    ContractDomain.ContractWithoutCounter(common("day pass", start = -1, end = null).copy(validityEndDate = today)),
                    ContractDomain.ContractWithoutCounter(common("yesterday's", start = -2, end = null).copy(validityEndDate = today - 1.days)),
                ),
            ),
        )

        // "yesterday's", ending at yesterday's midnight, is dropped: the last named day is over.
        assertEquals(listOf("day pass"), items.map { it.title })
    }

    @Test
    fun validationsWithoutARealDateAreSkipped_anEntryNamesItsContract() {
        // isNlpCp false picks the wording checked on the last line. All events sit in slot 2, the
        // same slot as the "Pass" contract.
        val validations = mapper.toContractValidationUiModels(
            isNlpCp = false,
            cardContentDomain = card(
                listOf(ContractDomain.ContractWithoutCounter(common("Pass", -1, 30, slot = 2))),
                listOf(
                    ValidationEventDomain("2024-05-03", "08:12", "Entrée Nation", 2, null),
                    ValidationEventDomain("2000-01-01", "00:00", "Entrée Gare", 2, null),
                    ValidationEventDomain(null, "09:00", "Sortie", 2, null),
                    ValidationEventDomain("2024-05-03", "18:40", "Sortie Bastille", 2, null),
                ),
            ),
        )

        // Of the four events, only the first and the last are kept: the second has a placeholder
        // date and the third has none.
        assertEquals(listOf("Entrée Nation", "Sortie Bastille"), validations.map { it.location })
        // Only the first kept row carries the name of the contract in its slot; the second gets
        // null.
        assertEquals(listOf("Pass", null), validations.map { it.contractName })
        assertEquals(R.string.tickets_validation_pass_read, validations.first().supportRead)
    }
}
