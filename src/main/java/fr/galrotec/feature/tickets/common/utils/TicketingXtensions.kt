package fr.galrotec.feature.tickets.common.utils

import android.content.Intent

/**
 * The "demat" flag is stored under this key as a Boolean, not as a SourceType value. The setters
 * are in TicketsXtensions.kt.
 */
private const val sourceTypeExtraKey = "ticketing_source_type"
private const val operationIdExtraKey = "ticketing_operation_id"
private const val fromCustomerServiceExtraKey = "extra_is_from_customer_service"

fun Intent.isFromCustomerService() = getBooleanExtra(fromCustomerServiceExtraKey, false)

/**
 * False when the extra was never set.
 */
fun Intent.isDemat(): Boolean {
    return getBooleanExtra(sourceTypeExtraKey, false)
}
