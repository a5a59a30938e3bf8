/*
 * Reports whether a consent update is still loading, succeeded or failed, carrying no data.
 */
package fr.galrotec.library.consent.data.model

sealed class UpdateConsentResult {

    data object Loading : UpdateConsentResult()

    data object Success : UpdateConsentResult()

    data object Error : UpdateConsentResult()
}
