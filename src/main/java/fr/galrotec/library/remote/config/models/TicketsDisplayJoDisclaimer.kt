/*
 * Holds the serializable shape of the JO disclaimer config, with one optional item per screen
 * area. It also converts that shape into the domain model, filling in absent items with defaults.
 */
package fr.galrotec.library.remote.config.models

import fr.galrotec.domain.remoteconfig.tickets.models.TicketsDisplayJoDisclaimerDomain
import fr.galrotec.domain.remoteconfig.tickets.models.TicketsDisplayJoDisclaimerItemDomain
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized keys are "home", "catalog" and "catalog_jop".
 */
@Serializable
data class TicketsDisplayJoDisclaimer(
    val home: TicketsDisplayJoDisclaimerItem?,
    val catalog: TicketsDisplayJoDisclaimerItem?,
    @SerialName("catalog_jop")
    val catalogJop: TicketsDisplayJoDisclaimerItem?
)

/**
 * The domain result always has all three items. An absent item becomes disabled with an empty
 * label. For example, a null catalog maps to (false, "").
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
