/*
 * Holds one consent flag each for crash reporting, performance tracking and audience tracking.
 */
package fr.galrotec.domain.privacy.usecases

data class PrivacyConsentsResult(
    val crashReportingConsent: Boolean,
    val performanceTrackingConsent: Boolean,
    val audienceTrackingConsent: Boolean,
)
