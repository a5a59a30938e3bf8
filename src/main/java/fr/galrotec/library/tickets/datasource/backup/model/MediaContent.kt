/*
 * Holds one card medium's identity, status, expiry and blacklist flags plus its contract list as a
 * serializable value, with dates kept as raw strings.
 */
package fr.galrotec.library.tickets.datasource.backup.model

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so under default settings every field, including the four
 * nullable ones, must be present when decoding.
 */
@Serializable
data class MediaContent(

    val mediaSerialNumber: String,

    val logicalCardStatus: LogicalCardStatus,

    val logicalCardStatusUpdateDate: String,

    val holderDataCardStatus: String,

    val holderDataCommercialId: String,

    val mediaProvider: String,

    val expirationDate: String,

    val expirationDateState: String,

    val mediaBlacklisted: Boolean,

    val mediaIsInvalid: Boolean,

    val hceExpiration: String?,

    val holderBirthdate: String?,

    val cardAccountId: String?,

    val contracts: List<TransportContract>
)
