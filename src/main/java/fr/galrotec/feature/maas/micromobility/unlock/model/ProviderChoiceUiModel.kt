/*
 * Either a failure, or a list of providers, each marked as selected or not, together with a flag
 * for showing a teaser.
 */
package fr.galrotec.feature.maas.micromobility.unlock.model

import fr.galrotec.domain.booking.common.models.Provider

sealed class ProviderChoiceUiModel {

    data class Success(
        val providerUiModels: List<ProviderUiModel>,
        val shouldShowTeaser: Boolean
    ) : ProviderChoiceUiModel()

    /**
     * ProviderUiModel does not extend the sealed class, so it is never a state of its own and only
     * appears inside Success.
     */
    data class ProviderUiModel(
        val provider: Provider,
        val isSelected: Boolean
    )

    object Error : ProviderChoiceUiModel()
}
