/*
 * Converts the remote NLP response models into domain models for user info, consent, contracts,
 * cards, charges, invoices and receipts, and converts three step and consent enums from domain
 * back to remote. Most enum conversions use valueOf(name), so each source constant needs a target
 * constant with exactly the same name, or an IllegalArgumentException is thrown. Each top-level
 * response converter wraps its work in try/catch, logs at debug level with Timber and returns
 * null. Nested converters have no catch, so an exception from a date parse or enum lookup deep
 * inside rises to the nearest wrapper and turns that whole result into null.
 */
package fr.galrotec.library.tickets.data.nlp.mapper

import fr.galrotec.domain.tickets.models.nlp.CardStatusDomain
import fr.galrotec.domain.tickets.models.nlp.ContractDetailBlackListReasonDomain
import fr.galrotec.domain.tickets.models.nlp.ContractDetailStatusDomain
import fr.galrotec.domain.tickets.models.nlp.DataRetentionDurationConsentDomain
import fr.galrotec.domain.tickets.models.nlp.NlpContractsFromOneCardContractDomain
import fr.galrotec.domain.tickets.models.nlp.NlpContractsFromOneCardDomain
import fr.galrotec.domain.tickets.models.nlp.NlpCreateSubscriptionDomain
import fr.galrotec.domain.tickets.models.nlp.NlpCreateSubscriptionLastSubscriptionStepReachedDomain
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionChargesJourneyDomain
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionChargesJourneyModeDomain
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionChargesJourneySegmentDomain
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionChargesSummaryDomain
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionInvoiceDomain
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionInvoicesBillingPeriodDomain
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionInvoicesBillingStatusDomain
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionReceiptDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserAddress
import fr.galrotec.domain.tickets.models.nlp.NlpUserConsentDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsAddressDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsDeliveryStatusDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsLastSubscriptionStepReachedDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsPaymentMeanDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsPaymentMeanInvalidationReasonDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsPaymentMeanStatusDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsPaymentMeanTypeDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsStatusDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsStatusReasonDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsStatusStatusDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsTargetReasonsDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsTargetStatusDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserInfoDomain
import fr.galrotec.domain.tickets.models.nlp.TransportContractStateDomain
import fr.galrotec.library.core.extension.toInstant
import fr.galrotec.library.core.extension.toInstantWithDatePattern
import fr.galrotec.library.core.extension.toShortDate
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteCardStatus
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteContractDetail
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteContractDetailBlackListReason
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteContractDetailStatus
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteNlpUserContractResponse
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteNlpUserContractsAddress
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteNlpUserContractsDeliveryStatus
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteNlpUserContractsLastSubscriptionStepReached
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteNlpUserContractsPaymentMean
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteNlpUserContractsPaymentMeanInvalidationReason
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteNlpUserContractsPaymentMeanStatus
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteNlpUserContractsPaymentMeanType
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteNlpUserContractsResponse
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteNlpUserContractsStatus
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteNlpUserContractsStatusReason
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteNlpUserContractsStatusStatus
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteNlpUserContractsTargetReasons
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteNlpUserContractsTargetStatus
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsDataRetentionDurationConsent
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpCreateSubscriptionLastSubscriptionStepReached
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpCreateSubscriptionResponse
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpGetUserInfoResponse
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpSubscriptionChargesDetailedResponse
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpSubscriptionChargesDiscountReason
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpSubscriptionChargesJourney
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpSubscriptionChargesJourneyTravel
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpSubscriptionChargesMode
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpSubscriptionChargesSummaryResponse
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpSubscriptionInvoiceResponse
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpSubscriptionInvoicesBillingPeriod
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpSubscriptionInvoicesBillingStatus
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpSubscriptionReceiptResponse
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpUserConsentResponse
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsOneSpecificCardWithCalypsoIdResponse
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTransportContractState

import kotlinx.datetime.YearMonth

import timber.log.Timber

/**
 * Mapper pour les demandes et achats liés aux abonnements [NlpUserContractDomain]
 */

internal fun NlpCreateSubscriptionLastSubscriptionStepReachedDomain.toData() =
    RemoteTicketsNlpCreateSubscriptionLastSubscriptionStepReached.valueOf(
        name
    )


/**
 * The lookup is by constant name and has no catch, so a domain constant with no remote twin throws
 * to the caller of toData.
 */
internal fun DataRetentionDurationConsentDomain.toData() =
    RemoteTicketsDataRetentionDurationConsent.valueOf(name)

internal fun NlpUserContractsLastSubscriptionStepReachedDomain.toData() =
    RemoteNlpUserContractsLastSubscriptionStepReached.valueOf(name)


/**
 * Returns null instead of throwing if anything in the mapping fails. NAME_SHADOWING is suppressed
 * because the implicit it of the inner filter lambda shadows the outer address it.
 */
@Suppress("NAME_SHADOWING")
internal fun RemoteTicketsNlpGetUserInfoResponse.toDomain(): NlpUserInfoDomain? {
    return try {
        // Joins the street and up to three complements with single spaces, dropping nulls and
        // blank parts. For example, street "12 rue A", complement null, complement2 "  " and
        // complement3 "Bat B" give "12 rue A Bat B". A missing address gives "".
        val addressLines = address?.let {
            listOfNotNull(it.street, it.complement, it.complement2, it.complement3)
                .filter { it.isNotBlank() }
                .joinToString(" ")
                .trim()
        } ?: ""

        // Arguments are positional, so their order must match the NlpUserInfoDomain constructor.
        // Missing text fields become "", while birthDate and the structured address stay null. The
        // display name only skips null parts: title "M.", firstName null and lastName "Dupont"
        // give "M. Dupont". The last argument joins postal code and city and trims the ends, so
        // "75001" and "Paris" give "75001 Paris".
        NlpUserInfoDomain(
            title ?: "",
            lastName ?: "",
            firstName ?: "",
            listOfNotNull(title, firstName, lastName).joinToString(" "),
            birthDate?.toShortDate(),
            emailAddress ?: "",
            mobileNumber ?: "",
            address?.let {
                // Keeps the raw nullable address fields. The contracts address mapper below
                // instead defaults missing mandatory parts to "".
                NlpUserAddress(
                    it.street,
                    it.complement,
                    it.complement2,
                    it.complement3,
                    it.city,
                    it.postalCode,
                    it.country
                )
            },
            addressLines,
            address?.let {
                "${it.postalCode} ${it.city}".trim()
            } ?: "",
        )
    } catch (e: Exception) {
        // Logs the whole receiver through its toString. Callers must read null as a failed
        // conversion, not as absent data.
        Timber.d(e, "[Converter] Conversion of %s failed", this)
        null
    }
}

/**
 * consentModificationDate is parsed without a null check. A parse failure or an unknown
 * retention-duration name makes the whole consent null.
 */
internal fun RemoteTicketsNlpUserConsentResponse.toDomain() = try {
    NlpUserConsentDomain(
        consentModificationDate.toInstant(),
        dataRetentionDurationConsent.toDomain()
    )
} catch (e: Exception) {
    Timber.d(e, "[Converter] Conversion of %s failed", this)
    null
}

/**
 * The reverse of the domain-to-remote conversion above. Both rely on the two enums sharing
 * constant names.
 */
internal fun RemoteTicketsDataRetentionDurationConsent.toDomain() =
    DataRetentionDurationConsentDomain.valueOf(name)

internal fun RemoteNlpUserContractsLastSubscriptionStepReached.toDomain() =
    NlpUserContractsLastSubscriptionStepReachedDomain.valueOf(name)

/**
 * Each item converter catches its own failure and returns null, and mapNotNull drops those items.
 * With three items where one has an unknown status name, the result holds two contracts rather
 * than null. The outer catch only covers failures outside the per-item mapping.
 */
internal fun RemoteNlpUserContractsResponse.toDomain() = try {
    NlpUserContractsDomain(items.mapNotNull { remote -> remote.toDomain() })
} catch (e: Exception) {
    Timber.d(e, "[Converter] Conversion of %s failed", this)
    null
}

/**
 * scheduledActivationDate, lastSubscriptionStepReached and subscriptionInitializedDate are
 * converted without a null check. A failure in any of them, or in any nested status, address or
 * payment-mean converter, discards this contract only. contractId is turned into a String.
 */
internal fun RemoteNlpUserContractResponse.toDomain() = try {
    NlpUserContractDomain(
        type,
        contractId.toString(),
        status?.toDomain(),
        signatureDate?.toInstant(),
        activationDate?.toInstant(),
        scheduledActivationDate.toInstant(),
        expirationDate?.toInstant(),
        deliveryStatus?.toDomain(),
        cardId,
        cardType,
        firstName,
        lastName,
        address?.toDomain(),
        paymentMean?.toDomain(),
        lastStatusUpdateDate?.toInstant(),
        targetDate?.toInstant(),
        targetStatus?.toDomain(),
        targetReason,
        targetReasons?.map { it.toDomain() },
        lastSubscriptionStepReached.toDomain(),
        subscriptionInitializedDate.toInstant(),
        nbDaysToFinalizeSubscription,
        subscriptionStartDateMin,
        subscriptionStartDateMax,
        mobilityAccountId
    )
} catch (e: Exception) {
    Timber.d(e, "[Converter] Conversion of %s failed", this)
    null
}

internal fun RemoteNlpUserContractsTargetReasons.toDomain() =
    NlpUserContractsTargetReasonsDomain.valueOf(name)

internal fun RemoteNlpUserContractsTargetStatus.toDomain() =
    NlpUserContractsTargetStatusDomain.valueOf(name)

internal fun RemoteNlpUserContractsDeliveryStatus.toDomain() =
    NlpUserContractsDeliveryStatusDomain.valueOf(name)

/**
 * The main status is required. The detail and the list of reasons are optional. An unknown status
 * or reason name throws up to the contract converter.
 */
internal fun RemoteNlpUserContractsStatus.toDomain() = NlpUserContractsStatusDomain(
    status.toDomain(),
    detail,
    reasons?.map { it.toDomain() }
)

internal fun RemoteNlpUserContractsStatusStatus.toDomain() =
    NlpUserContractsStatusStatusDomain.valueOf(name)

internal fun RemoteNlpUserContractsStatusReason.toDomain() =
    NlpUserContractsStatusReasonDomain.valueOf(name)

/**
 * A missing street, city, postal code or country becomes "". The three complements stay nullable.
 */
internal fun RemoteNlpUserContractsAddress.toDomain() = NlpUserContractsAddressDomain(
    street ?: "",
    complement,
    complement2,
    complement3,
    city ?: "",
    postalCode ?: "",
    country ?: ""
)

/**
 * type, issueDate and status are converted without a null check. Any failure here has no local
 * catch and makes the enclosing contract null.
 */
internal fun RemoteNlpUserContractsPaymentMean.toDomain() =
    NlpUserContractsPaymentMeanDomain(
        id,
        paymentMeanReference,
        type.toDomain(),
        name,
        description,
        expirationDate?.toInstant(),
        issueDate.toInstant(),
        invalidationDate?.toInstant(),
        invalidationReason?.toDomain(),
        status.toDomain()
    )

internal fun RemoteNlpUserContractsPaymentMeanStatus.toDomain() =
    NlpUserContractsPaymentMeanStatusDomain.valueOf(name)

internal fun RemoteNlpUserContractsPaymentMeanInvalidationReason.toDomain() =
    NlpUserContractsPaymentMeanInvalidationReasonDomain.valueOf(name)

internal fun RemoteNlpUserContractsPaymentMeanType.toDomain() =
    NlpUserContractsPaymentMeanTypeDomain.valueOf(name)

/**
 * subscriptionId is turned into a String. The validity start date goes through
 * toInstantWithDatePattern rather than toInstant, which the other date fields in this file use.
 */
internal fun RemoteTicketsNlpCreateSubscriptionResponse.toDomain() = try {
    NlpCreateSubscriptionDomain(
        subscriptionId.toString(),
        cardId,
        validityStartDate?.toInstantWithDatePattern()
    )
} catch (e: Exception) {
    Timber.d(e, "[Converter] Conversion of %s failed", this)
    null
}

/**
 * contracts uses map, not mapNotNull, and the contract-detail converter has no catch. One contract
 * with a bad date or unknown status therefore makes the whole card result null, not just that
 * entry.
 */
internal fun RemoteTicketsOneSpecificCardWithCalypsoIdResponse.toDomain() = try {
    NlpContractsFromOneCardDomain(
        cardId,
        type,
        status?.toDomain(),
        reason,
        statusModificationDate?.toInstant(),
        validityEndDate?.toInstant(),
        deliveryDate?.toInstant(),
        blacklistDate?.toInstant(),
        latestTransportContractState?.toDomain(),
        contracts?.map { it.toDomain() }
    )
} catch (e: Exception) {
    Timber.d(e, "[Converter] Conversion of %s failed", this)
    null
}

/**
 * Name-based lookup. An unknown card status throws into the card converter's catch.
 */
internal fun RemoteCardStatus.toDomain() = CardStatusDomain.valueOf(name)

internal fun RemoteTransportContractState.toDomain() = TransportContractStateDomain.valueOf(name)

/**
 * isBlackListed == true turns both null and false into false, so the domain flag is never null.
 */
internal fun RemoteContractDetail.toDomain() =
    NlpContractsFromOneCardContractDomain(
        contractSerialNumber,
        productId,
        startValidityDate?.toInstant(),
        endValidityDate?.toInstant(),
        deliveryDate?.toInstant(),
        status?.toDomain(),
        lastStatusUpdate?.toInstant(),
        subscriptionId,
        isBlackListed == true,
        invalidationDate?.toInstant(),
        blackListReason?.toDomain()
    )

internal fun RemoteContractDetailStatus.toDomain() =
    ContractDetailStatusDomain.valueOf(name)

internal fun RemoteContractDetailBlackListReason.toDomain() =
    ContractDetailBlackListReasonDomain.valueOf(name)

/**
 * Copies the four amounts and counts as they are. Only the construction itself can fail here.
 */
internal fun RemoteTicketsNlpSubscriptionChargesSummaryResponse.toDomain() = try {
    NlpSubscriptionChargesSummaryDomain(
        journeysNumber,
        journeyTotalAmount,
        cappingTotalAmount,
        totalAmount
    )
} catch (e: Exception) {
    Timber.d(e, "[Converter] Conversion of %s failed", this)
    null
}

/**
 * Returns a bare list of journeys, or null. A single journey or travel segment that fails to
 * convert voids the entire list.
 */
internal fun RemoteTicketsNlpSubscriptionChargesDetailedResponse.toDomain() = try {
    journeys.map { it.toDomain() }
} catch (e: Exception) {
    Timber.d(e, "[Converter] Conversion of %s failed", this)
    null
}

/**
 * The boolean is true only when the discount reason is ABATTU and the amount is exactly 0. ABATTU
 * with 150 gives false, and another reason with 0 also gives false. beginDate is required, endDate
 * is optional.
 */
internal fun RemoteTicketsNlpSubscriptionChargesJourney.toDomain() =
    NlpSubscriptionChargesJourneyDomain(
        beginDate.toInstant(),
        endDate?.toInstant(),
        journeyAmount,
        (discountReason == RemoteTicketsNlpSubscriptionChargesDiscountReason.ABATTU && journeyAmount == 0),
        travels.map { it.toDomain() }
    )

/**
 * Uses an explicit when because the names differ between the two enums, so valueOf cannot be used.
 * Since the when has no else branch, adding a remote mode stops compilation until it is mapped
 * here.
 */
internal fun RemoteTicketsNlpSubscriptionChargesMode.toDomain() = when (this) {
    RemoteTicketsNlpSubscriptionChargesMode.METRO -> NlpSubscriptionChargesJourneyModeDomain.METRO
    RemoteTicketsNlpSubscriptionChargesMode.FER -> NlpSubscriptionChargesJourneyModeDomain.TRAIN_RER
    RemoteTicketsNlpSubscriptionChargesMode.RESEAU_DE_SURFACE_ORDINAIRE -> NlpSubscriptionChargesJourneyModeDomain.BUS_TRAM
}

/**
 * A segment needs a pricing mode and a begin date. The end date and end station may be absent, for
 * example on a segment with no exit recorded.
 */
internal fun RemoteTicketsNlpSubscriptionChargesJourneyTravel.toDomain() =
    NlpSubscriptionChargesJourneySegmentDomain(
        pricingMode.toDomain(),
        beginDate.toInstant(),
        beginStation,
        endDate?.toInstant(),
        endStation
    )

/**
 * billingPeriod, creationDate and status are converted without a null check, while paymentDate is
 * optional. Any failure among them makes the invoice null.
 */
internal fun RemoteTicketsNlpSubscriptionInvoiceResponse.toDomain() = try {
    NlpSubscriptionInvoiceDomain(
        contractId,
        billingPeriod.toDomain(),
        priceInclTax,
        invoiceReference,
        creationDate.toInstant(),
        paymentDate?.toInstant(),
        status.toDomain()

    )
} catch (e: Exception) {
    Timber.d(e, "[Converter] Conversion of %s failed", this)
    null
}

/**
 * Both bounds are parsed with toInstant and are required. A failure propagates to the invoice
 * converter's catch.
 */
internal fun RemoteTicketsNlpSubscriptionInvoicesBillingPeriod.toDomain() =
    NlpSubscriptionInvoicesBillingPeriodDomain(
        firstDay.toInstant(),
        lastDay.toInstant()
    )

/**
 * Name-based lookup into the domain billing status. An unknown name throws into the invoice
 * converter's catch.
 */
internal fun RemoteTicketsNlpSubscriptionInvoicesBillingStatus.toDomain() =
    NlpSubscriptionInvoicesBillingStatusDomain.valueOf(name)

internal fun RemoteTicketsNlpSubscriptionReceiptResponse.toDomain() = try {
    // period is read as month, then year, separated by "/": "04/1999" gives month "04" and year
    // "1999", then YearMonth(1999, 4). Without a "/", the destructuring throws
    // IndexOutOfBoundsException. Parts beyond the second are ignored, and non-numeric parts make
    // toInt throw. Either failure makes the receipt null.
    val (month, year) = period.split("/")
    NlpSubscriptionReceiptDomain(
        contractId,
        YearMonth(year.toInt(), month.toInt()),
        travelProofId,
        creationDate.toInstant()
    )
} catch (e: Exception) {
    Timber.d(e, "[Converter] Conversion of %s failed", this)
    null
}
