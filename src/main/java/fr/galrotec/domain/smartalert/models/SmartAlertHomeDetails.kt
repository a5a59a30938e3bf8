/*
 * Bundles flags for showing a badge and a tooltip with a reward that may be null.
 */
package fr.galrotec.domain.smartalert.models

data class SmartAlertHomeDetails(
    val isBadgeDisplayed: Boolean,
    val isToolTipDisplayed: Boolean,
    val reward: Reward?
)
