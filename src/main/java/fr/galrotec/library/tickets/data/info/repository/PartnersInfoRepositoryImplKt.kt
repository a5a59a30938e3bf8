/*
 * Converts the SDK's Info object into TicketsPartnersInfoDomain, and translates the SDK technology
 * priority into the domain enum along the way.
 */
@file:JvmName("PartnersInfoRepositoryImplKt")

package fr.galrotec.library.tickets.data.info.repository

import com.cysafen.sdk.ugap.common.entrypoint.Info
import com.cysafen.sdk.ugap.common.entrypoint.TechnologyPriority
import fr.galrotec.domain.tickets.models.TechnologyPriorityDomain
import fr.galrotec.domain.tickets.models.TicketsPartnersInfoDomain

/**
 * SE and HCE map to the PRIORITY variants, and FORCED_SE and FORCED_HCE map to the FORCE variants.
 * Any other SDK value falls to OTHERS, so an unfamiliar priority still maps instead of failing.
 */
private fun TechnologyPriority.toTechnologyPriorityDomain(): TechnologyPriorityDomain = when (this) {
    TechnologyPriority.SE -> TechnologyPriorityDomain.PRIORITY_SE
    TechnologyPriority.FORCED_SE -> TechnologyPriorityDomain.FORCE_SE
    TechnologyPriority.HCE -> TechnologyPriorityDomain.PRIORITY_HCE
    TechnologyPriority.FORCED_HCE -> TechnologyPriorityDomain.FORCE_HCE
    else -> TechnologyPriorityDomain.OTHERS
}

/**
 * Arguments are positional, so their order must follow the TicketsPartnersInfoDomain constructor.
 * A null melrodexAgentVersion is turned into an empty string.
 */
internal fun Info.toTicketsPartnersInfoDomain(): TicketsPartnersInfoDomain = TicketsPartnersInfoDomain(
    sdkVersion,
    nfcLibVersion,
    melrodexAgentVersion ?: "",
    androidId,
    deviceId,
    eseId,
    uiccId,
    melrodexServiceId,
    aomDataFileVersionId,
    aomDataFileVersionComment,
    technologyPriority.toTechnologyPriorityDomain(),
    hceId,
    hceLibVersion,
    hceSdkVersion,
    hceWalletVersion
)
