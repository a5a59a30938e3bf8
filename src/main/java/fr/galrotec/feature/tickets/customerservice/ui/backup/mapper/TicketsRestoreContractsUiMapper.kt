/*
 * Derives the display strings for one associated contract by feeding its fields into the same
 * shared mappers used for saved contracts. Validity dates arrive as text in year-month-day form.
 * Each one is parsed with the pattern yyyy-MM-dd and converted with toKInstant, and a null date
 * stays null through the safe calls.
 */
package fr.galrotec.feature.tickets.customerservice.ui.backup.mapper

import android.content.Context

import fr.galrotec.domain.tickets.models.backup.AssociatedContractDomain
import fr.galrotec.feature.tickets.common.ui.mappers.getContractDetailLine1
import fr.galrotec.feature.tickets.common.ui.mappers.getContractDetailLine2
import fr.galrotec.feature.tickets.common.ui.mappers.getContractSubTitle
import fr.galrotec.feature.tickets.common.ui.mappers.getContractTitle
import fr.galrotec.library.core.extension.parse
import fr.galrotec.library.core.extension.toKInstant
import fr.galrotec.library.core.manager.Locales
import fr.galrotec.library.core.repository.TimeRepository

/**
 * The validity start date is passed as the endDateTime argument, and ticketsLeft is passed as
 * days. The result depends on isAwaitingActivation as well.
 */
internal fun AssociatedContractDomain.toDetailLine1UiModel(
    context: Context,
    timeRepository: TimeRepository
): String =
    getContractDetailLine1(
        context = context,
        timeRepository = timeRepository,
        days = ticketsLeft,
        endDateTime = validityStartDate
            ?.parse("yyyy-MM-dd")
            ?.toKInstant(),
        isContractAwaitingValidation = isAwaitingActivation
    )

/**
 * displayUsage is off by default; the shared detail line has no usage variant, so it changes nothing.
 */
internal fun AssociatedContractDomain.toDetailLine2UiModel(
    context: Context,
    timeRepository: TimeRepository,
    displayUsage: Boolean = false
): String =
    getContractDetailLine2(
        context = context,
        timeRepository = timeRepository,
        days = ticketsLeft,
        startDateTime = validityStartDate?.parse("yyyy-MM-dd")?.toKInstant(),
        endDateTime = validityEndDate?.parse("yyyy-MM-dd")?.toKInstant(),
        isContractAwaitingValidation = isAwaitingActivation
    )

/**
 * Hands contractZone to the subtitle mapper and returns its nullable result as is.
 */
internal fun AssociatedContractDomain.toSubTitleUiModel(context: Context):
        String? = getContractSubTitle(context, contractZone)

/**
 * The current language is both the only key of the name map and the lang argument. As a result,
 * the map always has an entry for the requested language. daysCount is fixed to null.
 */
internal fun AssociatedContractDomain.toTitleUiModel(context: Context):
        String = getContractTitle(
    context = context,
    localizedSimpleName = mapOf(Locales.current.language to contractTitle),
    daysCount = null,
    lang = Locales.current.language
)
