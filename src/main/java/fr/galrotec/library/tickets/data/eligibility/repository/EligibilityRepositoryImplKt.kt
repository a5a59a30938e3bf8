/*
 * Converts a map of SDK status reports into SupportEligibilityStatusDomain by mapping keys and
 * values to domain types.
 */
@file:JvmName("EligibilityRepositoryImplKt")

package fr.galrotec.library.tickets.data.eligibility.repository

import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.StatusReport

import fr.galrotec.domain.tickets.models.SupportEligibilityStatusDomain
import fr.galrotec.library.tickets.data.utils.toDomain as sourceTypeToDomain

fun Map<SourceType, StatusReport>.toDomain(): SupportEligibilityStatusDomain =
    SupportEligibilityStatusDomain(
        supportStatus = mapKeys { entry -> entry.key.sourceTypeToDomain() }
            .mapValues { entry -> entry.value.toDomain(entry.key) },
    )
