package fr.galrotec.feature.tickets.common.utils

import android.content.res.Resources
import fr.galrotec.domain.tickets.models.ContractCommonDomain
import fr.galrotec.domain.tickets.models.ContractDomain
import fr.galrotec.domain.tickets.models.ContractStatusDomain
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.Validity
import fr.galrotec.library.core.manager.Locales
import fr.galrotec.library.core.repository.TimeRepository
import kotlin.time.Duration.Companion.days

/**
 * A contract that is not in the OK status, or whose last day (its end date, a day's start) is past,
 * is expired; one whose start date is still ahead is future; any other is active.
 */
fun ContractDomain.validity(timeRepository: TimeRepository): Validity {
    val now = timeRepository.nowInstant()
    val start = contractCommon.validityStartDate
    val end = contractCommon.validityEndDate
    return when {
        contractCommon.status != ContractStatusDomain.OK -> Validity.EXPIRED
        end != null && end + 1.days <= now -> Validity.EXPIRED
        start != null && start > now -> Validity.FUTURE
        else -> Validity.ACTIVE
    }
}

/**
 * The title of the description in the current language (else the first one), followed by the
 * remaining count when [counter] is given.
 */
fun ContractCommonDomain.title(counter: Int? = null, resources: Resources): String {
    val descriptions = contractDescriptionsMap
    val title = (descriptions?.get(Locales.current.language) ?: descriptions?.values?.firstOrNull())?.title.orEmpty()
    return if (counter == null) {
        title
    } else {
        "$title - " + resources.getQuantityString(R.plurals.tickets_contract_details_remaining_tickets_qty, counter, counter.toString())
    }
}

/**
 * Orders contracts by validity: active first, then future, then expired.
 */
class ContractStatusDomainComparable(
    private val contract: ContractDomain,
    private val timeRepository: TimeRepository,
) : Comparable<ContractStatusDomainComparable> {
    override fun compareTo(other: ContractStatusDomainComparable): Int =
        contract.validity(timeRepository).ordinal.compareTo(other.contract.validity(timeRepository).ordinal)
}
