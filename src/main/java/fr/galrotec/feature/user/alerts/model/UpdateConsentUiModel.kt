/*
 * Progress of a consent update: in flight, succeeded or failed.
 */
package fr.galrotec.feature.user.alerts.model

enum class UpdateConsentUiModel {
    LOADING,
    SUCCESS,
    ERROR
}
