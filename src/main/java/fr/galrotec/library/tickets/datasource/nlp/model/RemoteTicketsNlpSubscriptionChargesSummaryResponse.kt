/*
 * Holds a summary of subscription charges: a journey count and three integer amounts.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

/**
 * Each property name is its serialized field name, and all four fields are required.
 */
@Serializable
data class RemoteTicketsNlpSubscriptionChargesSummaryResponse(
    val journeysNumber: Int,
    val journeyTotalAmount: Int,
    val cappingTotalAmount: Int,
    val totalAmount: Int
)
