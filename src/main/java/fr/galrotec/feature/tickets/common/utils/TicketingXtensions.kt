package fr.galrotec.feature.tickets.common.utils

import android.content.Intent
import android.os.Bundle
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.feature.rating.manager.Trigger
import fr.galrotec.library.core.prefs.StringPreference

/**
 * The "demat" flag is stored under this key as a Boolean, not as a SourceType value.
 */
private const val sourceTypeExtraKey = "ticketing_source_type"
private const val operationIdExtraKey = "ticketing_operation_id"
private const val fromCustomerServiceExtraKey = "extra_is_from_customer_service"

fun Intent.setFromCustomerService(value: Boolean) {
    val bundle = Bundle()
    bundle.putBoolean(fromCustomerServiceExtraKey, value)
    this.putExtras(bundle)
}

fun Intent.isFromCustomerService() = getBooleanExtra(fromCustomerServiceExtraKey, false)

fun Intent.setDemat(value: Boolean) {
    val bundle = Bundle()
    bundle.putBoolean(sourceTypeExtraKey, value)
    this.putExtras(bundle)
}

/**
 * False when the extra was never set.
 */
fun Intent.isDemat(): Boolean {
    return getBooleanExtra(sourceTypeExtraKey, false)
}

/**
 * Only ESE, SIM and HCE count as dematerialized; any other source type returns false.
 */
fun SourceType.isDemat(): Boolean {
    return this == SourceType.ESE || this == SourceType.SIM || this == SourceType.HCE
}

private const val carteValue = "carte"
private const val dematValue = "demat"

fun SourceTypeDomain.toBatchTrackingValue(): String = when (this) {
    SourceTypeDomain.EXTERNAL_CARD -> carteValue
    SourceTypeDomain.SIM, SourceTypeDomain.ESE,
    SourceTypeDomain.HCE,
    -> dematValue
}

/**
 * Matches the stored string against the trigger names; any other value, including an unset one,
 * gives null.
 */
fun StringPreference.getSavedTicketsPurchaseTrigger(): Trigger? = when (get()) {
    Trigger.TicketingPassLoaded.name -> Trigger.TicketingPassLoaded
    Trigger.TicketingPhoneLoaded.name -> Trigger.TicketingPhoneLoaded
    else -> null
}
