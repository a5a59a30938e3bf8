/*
 * Maps a contract's source type to its support-type string resource; JvmName fixes the Java class
 * name.
 */
@file:JvmName("TicketDetailsUiModelKt")

package fr.galrotec.feature.tickets.history.model

import fr.galrotec.domain.tickets.models.ContractHistoryDomain
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.feature.tickets.R

/**
 * Returns null for every source type not listed, so callers must handle a missing label.
 */
fun ContractHistoryDomain.getSupportType(): Int? =
    when (sourceType) {
        // Both ESE and HCE map to the phone label.
        SourceTypeDomain.ESE, SourceTypeDomain.HCE -> R.string.tickets_details_support_type_phone
        SourceTypeDomain.SIM -> R.string.tickets_details_support_type_sim
        SourceTypeDomain.EXTERNAL_CARD -> R.string.tickets_details_support_type_navigo
        else -> null
    }
