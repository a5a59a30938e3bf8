/*
 * Destinations the associate-card flow can redirect to, usable as a navigation argument.
 */
package fr.galrotec.feature.tickets.associate

import kotlinx.serialization.Serializable

@Serializable
enum class AssociateRedirection {
    SAVE,
    RECOVER_STOLEN,
    RECOVER_OTHER
}
