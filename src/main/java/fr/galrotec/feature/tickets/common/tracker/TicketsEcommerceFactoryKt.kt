/*
 * Holds payment-means labels and two mappings from a source type to tracking strings: a category
 * for items and a loading support for transactions.
 */
@file:JvmName("TicketsEcommerceFactoryKt")

package fr.galrotec.feature.tickets.common.tracker

import fr.galrotec.domain.tickets.models.SourceTypeDomain

const val TRACK_PAYMENT_MEANS_TYPE_CREDIT_CARD = "credit_card"
const val TRACK_PAYMENT_MEANS_TYPE_SAMSUNG_PAY = "samsung_pay"

/**
 * This when lists every case with no else branch, so adding a SourceTypeDomain value stops
 * compilation here until that value is mapped.
 */
fun SourceTypeDomain.toCategoryTracking(): String = when (this) {
    SourceTypeDomain.ESE -> "ESE"
    SourceTypeDomain.SIM -> "SIM"
    SourceTypeDomain.HCE -> "HCE"
    SourceTypeDomain.EXTERNAL_CARD -> "carte"
}

fun SourceTypeDomain.toSupportTracking(): String = when (this) {
    SourceTypeDomain.ESE -> "phone_ese"
    SourceTypeDomain.SIM -> "phone_sim"
    SourceTypeDomain.HCE -> "phone_hce"
    SourceTypeDomain.EXTERNAL_CARD -> "pass_navigo_android"
}
