/*
 * Two-valued retention choice, LONG or SHORT, serialized by constant name.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteTicketsDataRetentionDurationConsent {
    LONG,
    SHORT
}
