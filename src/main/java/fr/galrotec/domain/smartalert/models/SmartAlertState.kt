/*
 * Pairs two separate flags, registered and active; nothing in this class ties one to the other.
 */
package fr.galrotec.domain.smartalert.models

data class SmartAlertState(
    val isRegistered: Boolean,
    val isActive: Boolean
)
