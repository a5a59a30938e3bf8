/*
 * Holds one transport contract as a flat serializable record, with dates, times, zones and serial
 * number kept as strings and codes, amounts and counts as integers.
 */
package fr.galrotec.library.tickets.datasource.backup.model

import kotlinx.serialization.Serializable

/**
 * No property declares a default value, so kotlinx.serialization treats every field as required
 * when decoding; of all of them, only contractTariff rejects a null value.
 */
@Serializable
data class TransportContract(
    val contractIdx: Int?,
    val contractProvider: Int?,
    val contractTariff: Int,
    val productKnown: String?,
    val contractCustomerProfile: Int?,
    val validityStartDate: String?,
    val startValidityDateHourMinute: String?,
    val useValidityEndDate: String?,
    val validityEndDate: String?,
    val endValidityHourMinute: String?,
    val slidingValidityEndDate: Boolean?,
    val serialNumber: String?,
    val saleDate: String?,
    val sold: Int?,
    val unitSaled: Int?,
    val soldType: String?,
    val contractValidityZones: String?,
    val statusValidity: StatusValidity?,
    val contractRestrictCode: Int?,
    val contractType: String?,
    val priceAmount: Int?,
    val contractPayMethod: Int?,
    val contractSaleAgent: Int?,
    val restorable: Boolean?,
    val unrestorableReason: String?,
    val saveable: Boolean?
)
