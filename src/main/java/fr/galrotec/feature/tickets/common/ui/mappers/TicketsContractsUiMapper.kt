/*
 * Builds the text and image for a ticket contract: two detail lines, a title, a zone subtitle and
 * an image resource id. The detail lines choose their case by a fixed priority and compare dates
 * against the repository's current instant. When no case applies, the lines and title fall back to
 * an empty string and the subtitle to null.
 */
package fr.galrotec.feature.tickets.common.ui.mappers

import android.content.Context
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.model.toImageResId
import fr.galrotec.library.core.extension.formatToDisplayWithShortMonth
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.tickets.common.core.model.ContractTariff
import kotlin.time.Instant

/**
 * The label is chosen in priority order: awaiting validation, then a day count, then the end date
 * against now.
 */
fun getContractDetailLine1(
    context: Context,
    timeRepository: TimeRepository,
    days: Int?,
    endDateTime: Instant?,
    isContractAwaitingValidation: Boolean,
): String =
    when {
        isContractAwaitingValidation -> context.getString(R.string.tickets_contract_details_from_awaiting)
        days != null -> context.getString(R.string.tickets_contract_details_remaining)
        endDateTime != null -> {
            if (timeRepository.nowInstant() < endDateTime) {
                context.getString(R.string.tickets_contract_details_from)
            } else {
                context.getString(R.string.tickets_contract_details_until)
            }
        }

        else -> ""
    }

fun getContractDetailLine2(
    context: Context,
    timeRepository: TimeRepository,
    hasUnlimitedTrips: Boolean = false,
    days: Int?,
    startDateTime: Instant?,
    endDateTime: Instant?,
    isContractAwaitingValidation: Boolean,
): String =
    when {
        hasUnlimitedTrips -> "-"
        isContractAwaitingValidation -> context.getString(R.string.tickets_contract_details_from_awaiting_contract_validation_value)
        days != null -> days.toString()
        startDateTime != null -> {
            if (timeRepository.nowInstant() < startDateTime) {
                startDateTime.formatToDisplayWithShortMonth()
            } else {
                // A contract that has already started but has no end date yields an empty string.
                endDateTime?.formatToDisplayWithShortMonth().orEmpty()
            }
        }

        endDateTime != null -> endDateTime.formatToDisplayWithShortMonth()
        else -> ""
    }

fun Int.getContractImage(): Int =
    ContractTariff
        .fromProductId(this)
        .toImageResId()

fun getContractSubTitle(
    context: Context,
    zonesEnumerated: String?,
): String? {
    // A null, empty or unrecognised zone string gives no subtitle at all.
    val (resId, label) = zonesEnumerated?.resolveZoneLabel() ?: return null
    return context.getString(resId, label)
}

fun getContractTitle(
    context: Context,
    localizedSimpleName: Map<String, String>,
    daysCount: Int? = null,
    lang: String = "fr",
): String {
    val baseTitle = localizedSimpleName[lang]
    val durationLabel =
        daysCount?.let {
            // For example, "Pass" with 7 days gives "Pass " followed by the plural day label for
            // 7. With no title for the language, only the day label remains.
            val prefix = baseTitle?.plus(" ").orEmpty()
            prefix +
                context.resources.getQuantityString(
                    R.plurals.common_period_day,
                    it,
                    it,
                )
        }

    return durationLabel ?: baseTitle.orEmpty()
}

private fun String.resolveZoneLabel(): Pair<Int, String>? =
    when {
        isEmpty() -> null
        // "1-5" uses the all-zones label. The regex must match the whole string, so only "1-2",
        // "1-3" and "1-4" get the generic zone label.
        this == "1-5" -> R.string.tickets_tickets_details_zone_all to this
        "^1-[2-4]".toRegex().matches(this) -> R.string.tickets_tickets_details_zone to this
        else -> null
    }
