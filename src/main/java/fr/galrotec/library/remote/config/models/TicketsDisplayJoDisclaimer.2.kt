package fr.galrotec.library.remote.config.models

import fr.galrotec.domain.remoteconfig.tickets.models.TicketsDisplayJoDisclaimerDomain
import fr.galrotec.domain.remoteconfig.tickets.models.TicketsDisplayJoDisclaimerItemDomain

/**
 * Every section is always built, so a section or flag missing from the remote config becomes
 * disabled with an empty label.
 */
internal fun TicketsDisplayJoDisclaimer.toDomain(): TicketsDisplayJoDisclaimerDomain {
    return TicketsDisplayJoDisclaimerDomain(
        home = TicketsDisplayJoDisclaimerItemDomain(
            home?.isEnable ?: false,
            home?.label.orEmpty()
        ),
        catalog = TicketsDisplayJoDisclaimerItemDomain(
            catalog?.isEnable ?: false,
            catalog?.label.orEmpty()
        ),
        catalogJop = TicketsDisplayJoDisclaimerItemDomain(
            catalogJop?.isEnable ?: false,
            catalogJop?.label.orEmpty()
        )
    )
}
