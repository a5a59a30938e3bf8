/*
 * Loads the micromobility providers, flags the one matching the stored choice, and publishes the
 * list as a ProviderChoiceUiModel through LiveData. Both public methods launch in viewModelScope,
 * so their work is cancelled when the ViewModel is cleared. setChosenProvider stores the choice
 * and then calls fetchProviders, which makes the list re-emit with updated selection flags. A
 * failed result or a null list publishes Error; anything else publishes Success.
 */
package fr.galrotec.feature.maas.micromobility.unlock.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.booking.common.models.Provider
import fr.galrotec.domain.booking.micromobility.unlock.models.MicromobilityProviderWithType
import fr.galrotec.domain.booking.micromobility.unlock.usecases.GetMicromobilityProvidersUseCase
import fr.galrotec.domain.booking.micromobility.unlock.usecases.SelectMicromobilityProviderUseCase
import fr.galrotec.feature.maas.micromobility.unlock.model.ProviderChoiceUiModel
import fr.galrotec.feature.maas.micromobility.unlock.model.ProviderChoiceUiModel.ProviderUiModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class MicromobilityProviderChoiceViewModel @Inject constructor(
    private val getMicromobilityProvidersUseCase: GetMicromobilityProvidersUseCase,
    private val selectMicromobilityProviderUseCase: SelectMicromobilityProviderUseCase,
) : ViewModel() {

    /**
     * Only this class writes the value. Nothing is emitted until the first fetchProviders
     * coroutine reaches an assignment.
     */
    private val _micromobilityProvidersLive = MutableLiveData<ProviderChoiceUiModel>()
    val micromobilityProvidersLive: LiveData<ProviderChoiceUiModel> get() = _micromobilityProvidersLive

    /**
     * A provider counts as selected only when both its name and its vehicle type match the stored
     * provider; the id is not compared. It returns false when nothing is stored. The use case is
     * queried again for every provider checked.
     */
    private suspend fun isSelected(provider: Provider): Boolean {
        val currentBookedProvider = selectMicromobilityProviderUseCase.getMicromobilityProvider()
        return (
            currentBookedProvider != null && currentBookedProvider.providerName == provider.name &&
                currentBookedProvider.vehicleType == provider.vehicleType
            )
    }

    fun fetchProviders() {
        viewModelScope.launch {
            val providersResult = getMicromobilityProvidersUseCase.getMicromobilityProviders()
            // A failed load publishes Error and ends the coroutine without touching the provider
            // list.
            if (providersResult.isFailure) {
                _micromobilityProvidersLive.value = ProviderChoiceUiModel.Error
                return@launch
            }
            if (!providersResult.isSuccess) {
                return@launch
            }
            val providers = providersResult.getOrNull()
            // A successful result carrying no list is also shown as Error.
            if (providers == null) {
                _micromobilityProvidersLive.value = ProviderChoiceUiModel.Error
            } else {
                val providerUiModelList = toProviderUiModel(providers)
                // The teaser flag is true only for exactly one provider: a list of one gives true,
                // while lists of zero or three give false.
                val hasOnlyOneProvider = providers.size == 1
                _micromobilityProvidersLive.value = ProviderChoiceUiModel.Success(
                    providerUiModels = providerUiModelList,
                    shouldShowTeaser = hasOnlyOneProvider,
                )
            }
        }
    }

    fun setChosenProvider(providerUiModel: ProviderUiModel) {
        viewModelScope.launch {
            // The fetch starts only after this suspend call returns, so the rebuilt list reads the
            // choice that was just set.
            selectMicromobilityProviderUseCase.setMicromobilityProvider(providerUiModel.toProvider())
            fetchProviders()
        }
    }

    /**
     * This copies id, name and vehicle type into the domain type that the selection use case
     * stores.
     */
    private fun ProviderUiModel.toProvider(): MicromobilityProviderWithType {
        return MicromobilityProviderWithType(
            providerId = provider.id,
            providerName = provider.name,
            vehicleType = provider.vehicleType,
        )
    }

    /**
     * This is a suspend function because isSelected queries the use case. map keeps the input
     * order and makes one query per provider.
     */
    private suspend fun toProviderUiModel(providers: List<Provider>): List<ProviderUiModel> {
        return providers.map { provider ->
            ProviderUiModel(
                provider = provider,
                isSelected = isSelected(provider),
            )
        }
    }
}
