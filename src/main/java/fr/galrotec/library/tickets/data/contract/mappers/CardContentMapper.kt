package fr.galrotec.library.tickets.data.contract.mappers

import com.cysafen.sdk.ugap.get.aom.data.model.contracts.product.Description
import com.cysafen.sdk.ugap.get.aom.data.model.contracts.product.Url
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract.Contract
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.event.Record2010
import com.cysafen.sdk.ugap.reading.card.strategy.CardContent

import fr.galrotec.domain.tickets.models.CardContentDomain
import fr.galrotec.domain.tickets.models.CardProfileDomain
import fr.galrotec.domain.tickets.models.ContractCommonDomain
import fr.galrotec.domain.tickets.models.ContractDescriptionDomain
import fr.galrotec.domain.tickets.models.ContractDomain
import fr.galrotec.domain.tickets.models.ContractDomain.ContractAwaitingActivation
import fr.galrotec.domain.tickets.models.ContractDomain.ContractWithCounter
import fr.galrotec.domain.tickets.models.ContractDomain.ContractWithoutCounter
import fr.galrotec.domain.tickets.models.ContractDomain.NlpContract
import fr.galrotec.domain.tickets.models.ContractStatusDomain
import fr.galrotec.domain.tickets.models.ResourceUrlDomain
import fr.galrotec.domain.tickets.models.ValidationEventDomain
import fr.galrotec.library.core.extension.parse
import fr.galrotec.library.core.extension.toKInstant
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.RemoteFeatureFlag
import fr.galrotec.library.tickets.common.core.model.ContractTariff

import kotlin.time.Instant

// region Constants

/** Expected format for parsing contract dates */
private const val DATE_FORMAT = "yyyy-MM-dd"

/** Structure number returned by Calypso card when counter type contains 12 as structure number */
private const val COUNTER_STRUCTURE_12 = 12

/** Structure number returned by  Calypso card when counter type contains 3 as structure number */
private const val COUNTER_STRUCTURE_3 = 3

/** Default count value returned when no count is found */
private const val DEFAULT_COUNT = 0

// endregion Constants

// region Domain mappers

/**
 * Data entity/domain entity mapper
 */
fun CardContent.toDomain(): CardContentDomain {
    // Null contract or event lists map to empty lists, so the domain never holds null for them.
    val mappedContracts = contracts?.map { it.toContractDomain() }.orEmpty()
    // Only the first environment is read for the holder data and profile; any later environments
    // are ignored, and no environment leaves these values null.
    val holderDataCardStatus = environments?.firstOrNull()?.holder?.holderData?.holderDataCardStatus
    val holderDataCommercialID = environments?.firstOrNull()?.holder?.holderData?.holderDataCommercialID
    val validationEvents = events?.map { it.toValidationEvent() }.orEmpty()
    val profileNumber = environments?.firstOrNull()?.holder?.holderProfiles?.profile1?.profileNumber
    val profileDate = environments?.firstOrNull()?.holder?.holderProfiles?.profile1?.profileDate
    // A profile is built only when both number and date are present; either one missing gives a
    // null profile.
    val profile = if (profileNumber != null && profileDate != null)
        CardProfileDomain(profileNumber, profileDate)
    else
        null

    return CardContentDomain(
        mappedContracts,
        holderDataCardStatus,
        holderDataCommercialID,
        validationEvents,
        profile,
    )
}

/**
 * Transforms a [contract] [Contract] object to a [ContractDomain] object representation.
 */
private fun Contract.toContractDomain(): ContractDomain {
    // The common part is built for every contract before choosing the variant, so every variant
    // wraps the same dates, status and descriptions.
    val commonDomain = toContractCommonDomain()

    // Branch order matters: a counter structure of 12 or 3 wins over the tariff check, so such a
    // contract never becomes an NlpContract even when the flag is on and its tariff matches.
    return when {
        counter?.counterStructureNumber == COUNTER_STRUCTURE_12 -> commonDomain
            .toContractWithCounter(contract = this)
        // Awaiting-activation contracts report isActivated only when the counter count is exactly
        // 0; a missing counter or count maps to false.
        counter?.counterStructureNumber == COUNTER_STRUCTURE_3 -> commonDomain
            .toAwaitingActivationContract(contract = this)
        // The remote flag is read each time a contract is mapped, so the same card content can map
        // to NlpContract or ContractWithoutCounter depending on the flag's current value.
        FeatureFlagRuntimeBehavior.isFeatureEnabled(RemoteFeatureFlag.NL_PLUS)
                && (
                contractTarif == ContractTariff.NAVIGO_LIBERTE_PLUS.productId
                        || contractTarif == ContractTariff.NAVIGO_LIBERTE_PLUS_ON_PASS.productId) -> commonDomain
            .toNlpContract()
        else -> commonDomain.toContractWithoutCounter()
    }
}

/**
 * Mapper from [ContractCommonDomain] to a [ContractDomain] object representation without a
 * specific counter.
 */
private fun ContractCommonDomain.toContractWithoutCounter(): ContractWithoutCounter =
    ContractWithoutCounter(this)

/**
 * Mapper from [ContractCommonDomain] to a [ContractDomain] object representation with a
 * counter.
 */
private fun ContractCommonDomain.toContractWithCounter(contract: Contract): ContractWithCounter =
    ContractWithCounter(
        this,
        contract.counter?.counterContractCount ?: DEFAULT_COUNT
    )

/**
 * Mapper from [ContractCommonDomain] to a [ContractDomain] object representation awaiting
 * activation.
 */
private fun ContractCommonDomain.toAwaitingActivationContract(contract: Contract): ContractAwaitingActivation =
    ContractAwaitingActivation(
        this,
        contract.counter?.counterContractCount == 0,
        contract.contractValidityInfo?.contractValidityJourneys?.counterLastLoad
    )

/**
 * Mapper from [ContractCommonDomain] to a [ContractDomain] object representation dedicated to NLP.
 */
private fun ContractCommonDomain.toNlpContract(): NlpContract =
    NlpContract(this)

/**
 * Mapper from [Contract] to [ContractCommonDomain].
 */
private fun Contract.toContractCommonDomain(): ContractCommonDomain {
    // A missing priority defaults to 0.
    return ContractCommonDomain(
        parseContractStartDate(),
        parseContractEndDate(),
        contractStatus.toContractStatus(),
        priority ?: 0,
        contractValidityInfo?.contractZones,
        contractPriceAmount,
        contractDescriptionsMap?.mapDescriptions(),
        contractTarif,
        recordNumber
    )
}

/**
 * Map contract end date according to it's tariff.
 */
private fun Contract.parseContractEndDate(): Instant? {
    // Both Paris Visite tariffs take their end date from the counter instead of the validity info;
    // with no counter the end date is null, with no fallback to the validity info.
    val contractEndDate = when (contractTarif) {
        ContractTariff.PARIS_VISITE.productId ->
            counter?.counterValidityEndDate
        ContractTariff.PARIS_VISITE_TR.productId ->
            counter?.counterValidityEndDate
        else ->
            contractValidityInfo?.contractEndDate
    }

    // source content format is "yyyy-MM-dd".
    return contractEndDate?.parse(DATE_FORMAT)?.toKInstant()
}

/**
 * Map contract start date from its validity info.
 */
private fun Contract.parseContractStartDate(): Instant? =
    contractValidityInfo?.contractStartDate
        ?.parse(DATE_FORMAT)
        ?.toKInstant()

/**
 * Mapper from [Contract] status value to [ContractStatusDomain].
 *
 * Function maps the trimmed contract status.
 * Return [ContractStatusDomain.DELETED] by default when no case match [this].
 *
 * @receiver String?
 */
private fun String?.toContractStatus(): ContractStatusDomain {
    // The status is trimmed before comparison, so surrounding whitespace is ignored; a status
    // matching no entry, including a null one unless some entry's value is null, maps to DELETED.
    return ContractStatusDomain.values()
        .firstOrNull { it.value == this?.trim() }
        ?: ContractStatusDomain.DELETED
}

/**
 * Mapper from [Map<String, Description>] to [Map<String, ContractDescriptionDomain>].
 *
 */
private fun Map<String, Description>.mapDescriptions(): Map<String, ContractDescriptionDomain> {
    // Entries with a null key or value are dropped; missing title or descriptions become empty
    // strings, while missing resources stay null rather than an empty list.
    return this.filter { it.key != null && it.value != null }
        .mapValues { entry ->
            ContractDescriptionDomain(
                entry.value.title ?: "",
                entry.value.longDesc ?: "",
                entry.value.shortDesc ?: "",
                entry.value.resources?.map { it.toResourceUrl() }
            )
        }
}

/**
 * Mapper from [Url] to [ResourceUrlDomain].
 */
private fun Url.toResourceUrl(): ResourceUrlDomain = ResourceUrlDomain(
    tag = tag ?: "",
    url = url ?: ""
)

/**
 * Mapper from [Record2010] to [ValidationEventDomain].
 */
private fun Record2010.toValidationEvent(): ValidationEventDomain = ValidationEventDomain(
    eventDate,
    eventTime,
    event?.eventCode,
    event?.eventContractPointer,
    event?.let {
        """
            eventAuthenticator = ${it.eventAuthenticator}
            eventBitmapExtra = ${it.eventBitmapExtra}
            eventCode = ${it.eventCode}
            eventContractPointer = ${it.eventContractPointer}
            eventDestination = ${it.eventDestination}
            eventDevice = ${it.eventDevice}
            eventDisplayData = ${it.eventDisplayData}
            eventEmployee = ${it.eventEmployee}
            eventJourneyDistance = ${it.eventJourneyDistance}
            eventJourneyInterchanges = ${it.eventJourneyInterchanges}
            eventJourneyRun = ${it.eventJourneyRun}
            eventLocationGate = ${it.eventLocationGate}
            eventLocationId = ${it.eventLocationId}
            eventLocationReference = ${it.eventLocationReference}
            eventLocationType = ${it.eventLocationType}
            eventNetworkId = ${it.eventNetworkId}
            eventNotOkCounter = ${it.eventNotOkCounter}
            eventPeriodJourneys = ${it.eventPeriodJourneys}
            eventPriceAmount = ${it.eventPriceAmount}
            eventPriceUnit = ${it.eventPriceUnit}
            eventResult = ${it.eventResult}
            eventRouteNumber = ${it.eventRouteNumber}
            eventRouteVariant = ${it.eventRouteVariant}
            eventSerialNumber = ${it.eventSerialNumber}
            eventServiceProvider = ${it.eventServiceProvider}
            eventTotalJourneys = ${it.eventTotalJourneys}
            eventVehiculeClass = ${it.eventVehiculeClass}
            eventVehiculeId = ${it.eventVehiculeId}       
        """.trimIndent()
    }
)

// endregion Domain mappers
