/*
 * Holds helpers shared by ticketing screens. Intent extensions write and read two boolean extras
 * under private keys: a value stored with setDemat or setFromCustomerService is read back by
 * isDemat or isFromCustomerService, which give false when the extra is absent. The file also
 * defines the tracking event keys and values, maps source types to a card or demat tracking value,
 * restores a saved rating trigger from a preference and sorts enum lists by declaration order.
 */
package fr.galrotec.feature.tickets.common.utils

import android.content.Intent
import android.os.Bundle

import com.cysafen.sdk.ugap.common.entrypoint.SourceType

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.feature.rating.manager.Trigger
import fr.galrotec.library.core.prefs.StringPreference

private const val TICKETING_SOURCE_TYPE_EXTRA = "ticketing_source_type"
private const val EXTRA_IS_FROM_CUSTOMER_SERVICE = "extra_is_from_customer_service"
private const val TRACK_BATCH_VALUE_CARD = "carte"
private const val TRACK_BATCH_VALUE_DEMAT = "demat"

const val TRACK_BATCH_EVENT_VALUE_NOT_APPLICABLE = "N/A"

const val TRACK_BATCH_EVENT_KEY_PRODUCT_QTY = "product_quantity"
const val TRACK_BATCH_EVENT_KEY_PRODUCT_ID = "product_id"
const val TRACK_BATCH_EVENT_KEY_PRODUCT_NAME = "product_name"
const val TRACK_BATCH_EVENT_KEY_PRODUCT_SUPPORT = "product_support"
const val TRACK_BATCH_EVENT_KEY_PRODUCT_ZONES = "product_zones"
const val TRACK_BATCH_EVENT_KEY_PRODUCT_EXP_DATE = "product_expiration_date"
const val TRACK_BATCH_EVENT_KEY_PRODUCT_PRICE = "product_price"

const val TRACK_BATCH_EVENT_VALUE_PRODUCT_SUPPORT_PHONE = "phone"
const val TRACK_BATCH_EVENT_VALUE_PRODUCT_SUPPORT_PASS = "pass"

val Intent.isDemat: Boolean
    get() = getBooleanExtra(TICKETING_SOURCE_TYPE_EXTRA, false)

val Intent.isFromCustomerService: Boolean
    get() = getBooleanExtra(EXTRA_IS_FROM_CUSTOMER_SERVICE, false)

fun Intent.setFromCustomerService(isFromCustomerService: Boolean) {
    // The value is wrapped in a Bundle and merged with putExtras, so it replaces any earlier value
    // under the same key and leaves the other extras untouched.
    val bundle = Bundle().apply {
        putBoolean(
            EXTRA_IS_FROM_CUSTOMER_SERVICE,
            isFromCustomerService,
        )
    }
    this.putExtras(bundle)
}

fun Intent.setDemat(demat: Boolean) {
    val bundle = Bundle().apply {
        putBoolean(
            TICKETING_SOURCE_TYPE_EXTRA,
            demat,
        )
    }
    this.putExtras(bundle)
}

/**
 * Sorts by declaration position, not by name: for an enum declared A, B, C, the list [C, A, B]
 * becomes [A, B, C]. Duplicates are kept, and the stable sort leaves equal entries in their input
 * order.
 */
inline fun <reified T : Enum<T>> List<T>.sortedByEnumOrder(): List<T> {
    if (this.isEmpty()) {
        return emptyList()
    }
    // Position of each constant in the enum declaration
    val enumOrder = enumValues<T>().mapIndexed { index, value -> value to index }.toMap()
    return sortedBy { enumOrder[it] }
}

fun StringPreference.getSavedTicketsPurchaseTrigger(): Trigger? {
    // Compares the stored string exactly with the two trigger names, and any other stored value
    // gives null.
    return when (this.get()) {
        Trigger.TicketsPassLoaded.name -> Trigger.TicketsPassLoaded
        Trigger.TicketsPhoneLoaded.name -> Trigger.TicketsPhoneLoaded
        else -> null
    }
}

/**
 * This when has no else branch, so adding a SourceTypeDomain constant forces a new branch here.
 * ESE, SIM and HCE give demat, and EXTERNAL_CARD gives card.
 */
fun SourceTypeDomain.toBatchTrackingValue(): String = when (this) {
    SourceTypeDomain.ESE,
    SourceTypeDomain.SIM,
    -> TRACK_BATCH_VALUE_DEMAT
    SourceTypeDomain.EXTERNAL_CARD -> TRACK_BATCH_VALUE_CARD
    SourceTypeDomain.HCE -> TRACK_BATCH_VALUE_DEMAT
}

/**
 * Because of the else branch, any SDK source type other than ESE, SIM or HCE counts as not demat.
 */
fun SourceType.isDemat(): Boolean = when (this) {
    SourceType.ESE,
    SourceType.SIM,
    SourceType.HCE,
    -> true
    else -> false
}
