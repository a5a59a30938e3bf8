@file:JvmName("UserConsentsKt")

package fr.galrotec.library.consent.data.model

/**
 * Whether the first mobile consent flagged as an alert is enabled.
 */
val UserConsents.isAlertEnabled: Boolean
    get() {
        // Email consents are ignored; later alert entries never count.
        val isPenaltyOnTimeAlertEnable = mobileConsents.find { it.isAlert }
        // No alert entry reads as disabled.
        return isPenaltyOnTimeAlertEnable?.isEnabled ?: false
    }
