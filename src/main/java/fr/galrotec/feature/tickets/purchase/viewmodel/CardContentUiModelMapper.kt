/*
 * Turns a CardContentDomain into the UI models of the tickets home: formatted validation history
 * rows, the profile banner state, the ordered list of contract cards and the NLP subscription
 * summary. The public mappers are independent of one another; each reads only its argument, the
 * injected application Context for strings and resources, and the TimeRepository for the current
 * instant. Contract cards go through a fixed pipeline: displayability filter, multi-key sort,
 * expiry filter, per-subtype mapping and regrouping by validity. The per-subtype builders share
 * the same date-detail choice, locale-keyed description lookup and validity range rule.
 */
package fr.galrotec.feature.tickets.purchase.viewmodel

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import fr.galrotec.domain.tickets.models.CardContentDomain
import fr.galrotec.domain.tickets.models.ContractDomain
import fr.galrotec.domain.tickets.models.nlp.NlpHomeSubscriptionStatus
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.mappers.formatDescription
import fr.galrotec.feature.tickets.catalog.model.toImageResId
import fr.galrotec.feature.tickets.common.model.Details
import fr.galrotec.feature.tickets.common.model.TicketsContractItemUiModel
import fr.galrotec.feature.tickets.common.model.TicketsNlpContractUiModel
import fr.galrotec.feature.tickets.common.model.Validity
import fr.galrotec.feature.tickets.common.ui.mappers.getContractSubTitle
import fr.galrotec.feature.tickets.common.utils.ContractStatusDomainComparable
import fr.galrotec.feature.tickets.common.utils.title
import fr.galrotec.feature.tickets.common.utils.validity
import fr.galrotec.feature.tickets.component.DetailedInformationType
import fr.galrotec.feature.tickets.purchase.ui.model.HomeContractValidationUiModel
import fr.galrotec.feature.tickets.purchase.ui.model.ProfileUiState
import fr.galrotec.library.core.extension.format
import fr.galrotec.library.core.extension.formatToDisplayDayMonth
import fr.galrotec.library.core.extension.formatToDisplayWithShortMonth
import fr.galrotec.library.core.extension.toInstantWithDatePattern
import fr.galrotec.library.core.manager.Locales
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.core.utils.firstValueOrNull
import fr.galrotec.library.core.utils.toPriceFormat
import fr.galrotec.library.tickets.common.core.model.ContractTariff
import fr.galrotec.library.tickets.data.utils.ZoneRangeComparable
import javax.inject.Inject
import kotlin.time.Instant

/**
 * Holds no mutable state; Context supplies string resources and Resources for titles, and
 * TimeRepository supplies the current instant for validity and date comparisons, so results change
 * with the clock.
 */
class CardContentUiModelMapper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val timeRepository: TimeRepository,
) {
    /**
     * Builds one row per kept validation event, in the order of validationEvents; isNlpCp only
     * picks which support-read string resource each row uses.
     */
    fun toContractValidationUiModels(
        isNlpCp: Boolean,
        cardContentDomain: CardContentDomain,
    ) = cardContentDomain.validationEvents
        // Events without a date, or whose date contains "2000", are skipped
        .filter { validationEvents -> validationEvents.date?.contains("2000")?.not() ?: false }
        .map { validationEvents ->
            val date = validationEvents.date?.toInstantWithDatePattern()?.formatToDisplayDayMonth()
            // dateTime joins the day-month display of the parsed event date and the raw event time
            // with " - "; location falls back to an empty string when the event has no name.
            HomeContractValidationUiModel(
                dateTime = "$date - ${validationEvents.time}",
                location = validationEvents.name ?: "",
                supportRead = if (isNlpCp) R.string.tickets_validation_phone_read else R.string.tickets_validation_pass_read,
                contractName = validationEvents.name?.let {
                    // A contract title is looked up only for events whose name contains "Entrée",
                    // case ignored; any other name, or a null name, leaves contractName null.
                    if (!it.contains("Entrée", true)) {
                        null
                    } else {
                        // Takes the first contract sharing the event's contractSlot; if none
                        // matches, contractName stays null rather than failing.
                        cardContentDomain.contracts.firstOrNull { contract ->
                            contract.contractCommon.contractSlot == validationEvents.contractSlot
                        }?.contractCommon?.title(resources = context.resources)
                    }
                },
            )
        }

    /**
     * Returns null when the card carries no profile; otherwise the profile's validityEndDate is
     * passed as the format argument of the end-date string resource.
     */
    fun toProfileUiModel(cardContent: CardContentDomain) = cardContent.profile?.let { profile ->
        ProfileUiState(
            profile = profile.profile,
            validityEndDate = context.getString(R.string.tickets_home_profile_end_date, profile.validityEndDate),
        )
    }

    /**
     * Sorting compares the status wrapper first, then validity end date, then price, then zone
     * range, each key only breaking ties left by the previous one. The final groupBy keeps groups
     * in order of first appearance and items in sorted order inside each group: sorted validities
     * [ACTIVE a, X b, ACTIVE_WHEN_READY c] give groups ACTIVE [a, c] and X [b], flattened to a, c,
     * b. The result is a List.
     */
    fun toTicketsContentItemUiModel(cardContentDomain: CardContentDomain) = cardContentDomain.contracts
        .asSequence()
        .filter { contract -> contract.isDisplayable() }
        .sortedWith(
            nullsLast(
                compareBy<ContractDomain>(
                    { it.statusComparable() },
                    { it.validityEndComparable() },
                    { it.priceComparable() },
                    { it.zoneComparable() },
                ),
            ),
        )
        .filter { it.isNotExpired() }
        .map { contract -> contract.toContractUiModel() }
        // Contracts awaiting activation are listed together with the active ones
        .groupBy { item ->
            if (item.validity == Validity.ACTIVE_WHEN_READY) Validity.ACTIVE else item.validity
        }
        .flatMap { (_, items) -> items }

    /**
     * The is checks cover states carrying data, plain equality covers object states;
     * ContractValidated shows its start date with the pattern dd MMM yyyy. Null and any unlisted
     * status fall to the last branch, which shows the monthly-total label with "-" as its value.
     */
    fun toTicketsNlpContractUiModel(status: NlpHomeSubscriptionStatus?) = when (status) {
        is NlpHomeSubscriptionStatus.Loading -> TicketsNlpContractUiModel(
            loading = true,
            detailLine1 = "",
            detailLine2 = "",
            statusType = null,
        )

        is NlpHomeSubscriptionStatus.ContractActive -> TicketsNlpContractUiModel(
            loading = false,
            detailLine1 = context.getString(R.string.tickets_nlp_contract_total_this_month),
            detailLine2 = status.consumptionTotalAmount.toPriceFormat().toString(),
            statusType = null,
        )

        is NlpHomeSubscriptionStatus.ContractValidated -> TicketsNlpContractUiModel(
            loading = false,
            detailLine1 = context.getString(R.string.tickets_nlp_contract_from),
            detailLine2 = status.validityStartDate.format("dd MMM yyyy"),
            statusType = null,
        )

        // This and the next three states leave both detail lines empty and let statusType alone
        // tell the UI what to show.
        NlpHomeSubscriptionStatus.ContractSuspended -> TicketsNlpContractUiModel(
            loading = false,
            detailLine1 = "",
            detailLine2 = "",
            statusType = DetailedInformationType.SUSPENDED,
        )

        NlpHomeSubscriptionStatus.ContractsCancelled -> TicketsNlpContractUiModel(
            loading = false,
            detailLine1 = "",
            detailLine2 = "",
            statusType = DetailedInformationType.CANCELLED,
        )

        NlpHomeSubscriptionStatus.SupportNotAssociated -> TicketsNlpContractUiModel(
            loading = false,
            detailLine1 = "",
            detailLine2 = "",
            statusType = DetailedInformationType.NOT_ASSOCIATED,
        )

        NlpHomeSubscriptionStatus.UserNotLogged -> TicketsNlpContractUiModel(
            loading = false,
            detailLine1 = "",
            detailLine2 = "",
            statusType = DetailedInformationType.DISCONNECTED,
        )

        else -> TicketsNlpContractUiModel(
            loading = false,
            detailLine1 = context.getString(R.string.tickets_nlp_contract_total_this_month),
            detailLine2 = "-",
            statusType = null,
        )
    }

    // Contracts with priority 15 are not displayed
    private fun ContractDomain.isDisplayable(): Boolean = contractCommon.priority != 15

    /**
     * Status ordering is delegated to ContractStatusDomainComparable, which is given the
     * TimeRepository so the ranking can depend on the current instant.
     */
    private fun ContractDomain.statusComparable(): Comparable<*> = ContractStatusDomainComparable(this, timeRepository)

    private fun ContractDomain.validityEndComparable(): Comparable<*>? = this.contractCommon.validityEndDate

    /**
     * Nullable key: compareBy orders a null before any non-null value, so when status and end date
     * tie, a contract without a price comes first; the same holds for a missing end date.
     */
    private fun ContractDomain.priceComparable(): Comparable<*>? = this.contractCommon.contractPriceAmount

    /**
     * Zone ordering is delegated to ZoneRangeComparable built from the contract's zones.
     */
    private fun ContractDomain.zoneComparable(): Comparable<*> = ZoneRangeComparable(contractCommon.zones)

    /**
     * Validity is recomputed against the current time on each call, so a contract can drop out of
     * the list between two mappings without its data changing.
     */
    private fun ContractDomain.isNotExpired(): Boolean = validity(timeRepository) != Validity.EXPIRED

    /**
     * The when has no else branch, so it must cover every ContractDomain subtype; a new subtype
     * needs a branch here before this compiles. Counter contracts pass their counter,
     * awaiting-activation contracts pass isActivated and daysCount.
     */
    private fun ContractDomain.toContractUiModel(): TicketsContractItemUiModel = when (this) {
        is ContractDomain.ContractWithCounter -> toCounterContentUiModel(this, this.counter)
        is ContractDomain.ContractAwaitingActivation -> toAwaitingActivationUiModel(
            contract = this,
            isActivated = this.isActivated,
            counter = this.daysCount,
        )

        is ContractDomain.ContractWithoutCounter -> toWithoutCounterUiModel(this)

        is ContractDomain.NlpContract -> toNlpContractUiModel(this)
    }

    /**
     * Before activation the card shows fixed awaiting texts and validity ACTIVE_WHEN_READY, which
     * the list mapper then groups with ACTIVE items; once activated it uses the same date choice
     * as toWithoutCounterUiModel and the computed validity. counter may be null and is only handed
     * to the title.
     */
    private fun toAwaitingActivationUiModel(
        contract: ContractDomain.ContractAwaitingActivation,
        isActivated: Boolean,
        counter: Int?,
    ): TicketsContractItemUiModel {
        val contractCommon = contract.contractCommon
        val (detail, topPrefix, topValue) = if (!isActivated) {
            // Details carries resource ids for line1 and line2, while detailLine1 and detailLine2
            // carry the same texts already resolved to strings.
            Triple(
                Details(
                    line1 = R.string.tickets_contract_details_from_awaiting,
                    line2 = R.string.tickets_contract_details_from_awaiting_contract_validation_value,
                ),
                context.getString(R.string.tickets_contract_details_from_awaiting),
                context.getString(R.string.tickets_contract_details_from_awaiting_contract_validation_value),
            )
        } else {
            val validityStartDate = contractCommon.validityStartDate
            val validityEndDate = contractCommon.validityEndDate

            val now = timeRepository.nowInstant()

            // Branches are tried in order: with now at day 10, a start at day 15 gives the from
            // text plus that start date; a start at day 1 with an end at day 31 gives the until
            // text plus the end date; no future start and no end date give three nulls, so the
            // card shows no detail.
            when {
                validityStartDate != null && validityStartDate > now -> Triple(
                    Details(
                        line1 = R.string.tickets_contract_details_from,
                        date = validityStartDate.formatToDisplayWithShortMonth(),
                    ),
                    context.getString(R.string.tickets_contract_details_from),
                    validityStartDate.formatToDisplayWithShortMonth(),
                )

                validityEndDate != null -> Triple(
                    Details(
                        line1 = R.string.tickets_contract_details_until,
                        date = validityEndDate.formatToDisplayWithShortMonth(),
                    ),
                    context.getString(R.string.tickets_contract_details_until),
                    validityEndDate.formatToDisplayWithShortMonth(),
                )

                else -> Triple(null, null, null)
            }
        }
        // Shared with the other builders: image from the tariff resolved by productId,
        // datesValidity only when both dates exist, subtitle built from the zones.
        return TicketsContractItemUiModel(
            imageResId = ContractTariff.fromProductId(contract.contractCommon.productId).toImageResId(),
            validity = if (isActivated) contract.validity(timeRepository) else Validity.ACTIVE_WHEN_READY,
            datesValidity = contract.validityRange(),
            title = contractCommon.title(
                counter = counter,
                resources = context.resources,
            ),
            subtitle = getContractSubTitle(context, contractCommon.zones),
            details = detail,
            detailLine1 = topPrefix,
            detailLine2 = topValue,
            descriptionLong = contractCommon.contractDescriptionsMap
                ?.filter {
                    // Keeps only the description whose map key equals the current locale's
                    // language code; if the map is null or no key matches, descriptionLong is
                    // null.
                    it.key == Locales.current.language
                }
                ?.firstValueOrNull()
                ?.longDescription?.formatDescription(),
        )
    }

    /**
     * Called from toContractUiModel with the receiver and contract being the same contract. The
     * counter is kept out of the title (counter = null) and shown instead as the remaining detail,
     * both as qty in Details and as text in detailLine2.
     */
    private fun ContractDomain.toCounterContentUiModel(
        contract: ContractDomain,
        counter: Int,
    ): TicketsContractItemUiModel {
        val detailPrefix = context.getString(R.string.tickets_contract_details_remaining)
        return TicketsContractItemUiModel(
            imageResId = ContractTariff.fromProductId(this.contractCommon.productId).toImageResId(),
            validity = validity(timeRepository),
            datesValidity = contract.validityRange(),
            title = contractCommon.title(
                counter = null,
                resources = context.resources,
            ),
            subtitle = getContractSubTitle(context, this.contractCommon.zones),
            detailLine1 = detailPrefix,
            detailLine2 = counter.toString(),
            details = Details(
                line1 = R.string.tickets_contract_details_remaining,
                qty = counter,
            ),
            descriptionLong = contractCommon.contractDescriptionsMap
                ?.filter {
                    it.key == Locales.current.language
                }
                ?.firstValueOrNull()
                ?.longDescription?.formatDescription(),
        )
    }

    /**
     * Used for plain contracts; picks the start-date, end-date or no detail exactly as the
     * activated branch of toAwaitingActivationUiModel does.
     */
    private fun toWithoutCounterUiModel(contract: ContractDomain): TicketsContractItemUiModel {
        val contractCommon = contract.contractCommon
        // let here only scopes the temporary dates; the destructured Triple is (Details, prefix
        // text, value text), all null when no date applies.
        val (detail, topPrefix, topValue) = let {
            val validityStartDate = contractCommon.validityStartDate
            val validityEndDate = contractCommon.validityEndDate

            val now = timeRepository.nowInstant()

            when {
                validityStartDate != null && validityStartDate > now -> Triple(
                    Details(
                        line1 = R.string.tickets_contract_details_from,
                        date = validityStartDate.formatToDisplayWithShortMonth(),
                    ),
                    context.getString(R.string.tickets_contract_details_from),
                    validityStartDate.formatToDisplayWithShortMonth(),
                )

                validityEndDate != null -> Triple(
                    Details(
                        line1 = R.string.tickets_contract_details_until,
                        date = validityEndDate.formatToDisplayWithShortMonth(),
                    ),
                    context.getString(R.string.tickets_contract_details_until),
                    validityEndDate.formatToDisplayWithShortMonth(),
                )

                else -> Triple(null, null, null)
            }
        }
        return TicketsContractItemUiModel(
            imageResId = ContractTariff.fromProductId(contract.contractCommon.productId).toImageResId(),
            validity = contract.validity(timeRepository),
            datesValidity = contract.validityRange(),
            title = contractCommon.title(
                counter = null,
                resources = context.resources,
            ),
            subtitle = getContractSubTitle(context, contractCommon.zones),
            detailLine1 = topPrefix,
            details = detail,
            detailLine2 = topValue,
            descriptionLong = contractCommon.contractDescriptionsMap
                ?.filter {
                    it.key == Locales.current.language
                }
                ?.firstValueOrNull()
                ?.longDescription?.formatDescription(),
        )
    }

    /**
     * NLP contracts set only image, validity and the isNlpDemat flag; every other field keeps the
     * constructor's default.
     */
    private fun toNlpContractUiModel(contract: ContractDomain): TicketsContractItemUiModel = TicketsContractItemUiModel(
        imageResId = ContractTariff.fromProductId(contract.contractCommon.productId).toImageResId(),
        validity = contract.validity(timeRepository),
        isNlpDemat = true,
    )

    /**
     * Gives a range only when both start and end dates are present; a single known bound yields
     * null, not a half-open range.
     */
    private fun ContractDomain.validityRange(): Pair<Instant, Instant>? {
        val contractCommon = contractCommon
        val validityStartDate = contractCommon.validityStartDate
        val validityEndDate = contractCommon.validityEndDate

        return when {
            validityStartDate != null && validityEndDate != null -> validityStartDate to validityEndDate
            else -> null
        }
    }
}
