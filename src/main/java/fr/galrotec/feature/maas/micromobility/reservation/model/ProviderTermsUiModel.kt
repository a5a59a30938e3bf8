/*
 * Result of fetching provider terms: either a failure or a terms URL.
 */
package fr.galrotec.feature.maas.micromobility.reservation.model

sealed class ProviderTermsUiModel {

    object Error : ProviderTermsUiModel()

    data class Success(val termsUrl: String) : ProviderTermsUiModel()
}
