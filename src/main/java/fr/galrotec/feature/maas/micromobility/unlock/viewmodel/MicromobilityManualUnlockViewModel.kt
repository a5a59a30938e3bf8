/*
 * Runs a manual vehicle-unlock screen. It loads the micromobility providers, keeps the chosen
 * provider and the typed vehicle code in the form held by the manage-form use case, and turns a
 * validation result into a form event. A chosen provider goes through setChosenProvider. That
 * writes the brand into the form, publishes its label and enables the validate button from the
 * stored code, while setFormVehicleCode does the mirror check. Both paths read, modify and write
 * the same form params under formLock. The form and its params must exist before any call, because
 * each read force-unwraps them.
 */
package fr.galrotec.feature.maas.micromobility.unlock.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.booking.micromobility.unlock.models.ManualUnlockFormResult
import fr.galrotec.domain.booking.micromobility.unlock.models.ManualUnlockParam
import fr.galrotec.domain.booking.micromobility.unlock.models.MicromobilityProviderWithType
import fr.galrotec.domain.booking.micromobility.unlock.usecases.GetMicromobilityProvidersUseCase
import fr.galrotec.domain.booking.micromobility.unlock.usecases.ManageManualUnlockFormUseCase
import fr.galrotec.domain.booking.micromobility.unlock.usecases.SelectMicromobilityProviderUseCase
import fr.galrotec.domain.booking.micromobility.unlock.usecases.VerifyManualUnlockFormUseCase
import fr.galrotec.feature.maas.micromobility.unlock.model.ManualUnlockProvidersUiModel
import fr.galrotec.feature.maas.micromobility.unlock.model.VehicleUnlockFormUiModel
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import fr.galrotec.library.maas.data.common.model.VehicleType
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

@HiltViewModel
internal class MicromobilityManualUnlockViewModel @Inject constructor(
    private val application: Application,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val getMicromobilityProvidersUseCase: GetMicromobilityProvidersUseCase,
    private val verifyManualUnlockFormUseCase: VerifyManualUnlockFormUseCase,
    private val manageManualUnlockFormUseCase: ManageManualUnlockFormUseCase,
    private val selectMicromobilityProviderUseCase: SelectMicromobilityProviderUseCase
) : ViewModel() {

    /**
     * Each fetchProviders call sets Loader first, then Error or Success.
     */
    private val _micromobilityProvidersLive = MutableLiveData<ManualUnlockProvidersUiModel>()
    val micromobilityProvidersLive: LiveData<ManualUnlockProvidersUiModel> = _micromobilityProvidersLive

    /**
     * Exposed as vehicleFormLive; each verifyForm call sets at most one value here, and a null
     * result sets none.
     */
    private val _vehicleFormLive = SingleLiveEvent<VehicleUnlockFormUiModel>()
    /**
     * Starts false and turns true only when both a brand label and a non-empty code are known.
     */
    private val _validateBtnEnabledLive = MutableLiveData(false)
    val validateBtnEnabledLive: LiveData<Boolean> = _validateBtnEnabledLive

    /**
     * Holds the label built by toDisplayValue; it stays null until a non-null provider is applied.
     */
    private val _vehicleBrandLive = MutableLiveData<String?>()
    val vehicleBrandLive: LiveData<String?> = _vehicleBrandLive

    val vehicleFormLive: LiveData<VehicleUnlockFormUiModel> = _vehicleFormLive

    /**
     * The code (typed, on io) and the chosen operator (main thread) each read the form, change their field and
     * write it back: one at a time, else the later write drops the other's field (the field restored on coming back
     * from the operator choice races the operator's own write).
     */
    private val formLock = Mutex()

    /**
     * Stores the provider in the selection use case before applying it to the form; a null
     * provider is stored but then ignored by setChosenProvider.
     */
    fun initProvider(provider: MicromobilityProviderWithType?) {
        viewModelScope.launch {
            selectMicromobilityProviderUseCase.setMicromobilityProvider(provider)
            setChosenProvider(provider)
        }
    }

    /**
     * Runs on io, so the button state is posted rather than set. A code typed before any provider
     * is chosen leaves the button disabled, since the brand label is still empty.
     */
    fun setFormVehicleCode(code: String) {
        viewModelScope.launch(coroutineContextProvider.io) {
            formLock.withLock {
                val params = manageManualUnlockFormUseCase.getParam()
                manageManualUnlockFormUseCase.setParam(
                    params!!.copy(code = code)
                )
            }
            _validateBtnEnabledLive.postValue(_vehicleBrandLive.value.isNullOrEmpty().not() && code.isNotEmpty())
        }
    }

    /**
     * Reapplies whatever provider the selection use case currently holds, so a choice made
     * elsewhere reaches the form and the label.
     */
    fun updateChosenProvider() {
        viewModelScope.launch {
            val provider = selectMicromobilityProviderUseCase.getMicromobilityProvider()
            setChosenProvider(provider)
        }
    }

    /**
     * Writes the brand into the form before it updates the label and the button. Because the brand
     * was just set, the button depends only on the stored code.
     */
    private fun setChosenProvider(provider: MicromobilityProviderWithType?) {
        provider?.let {
            viewModelScope.launch {
                setFormVehicleBrand(it)
                _vehicleBrandLive.value = toDisplayValue(it)
                val form = manageManualUnlockFormUseCase.getForm()
                // For example, a stored code "A12" enables the button at once; a null or empty
                // code keeps it disabled.
                _validateBtnEnabledLive.value = form!!.vehicleCode.isNullOrEmpty().not()
            }
        }
    }

    private suspend fun setFormVehicleBrand(type: MicromobilityProviderWithType) = formLock.withLock {
        val displayValue = toDisplayValue(type)
        val param = manageManualUnlockFormUseCase.getParam()
        val newParam = param!!.copy(brand = displayValue, providerWithType = type)
        manageManualUnlockFormUseCase.setParam(
            newParam
        )
    }

    /**
     * Joins the vehicle type's localized display name and the provider name with one space, e.g.
     * "Scooter" and "Acme" give "Scooter Acme".
     */
    private fun toDisplayValue(type: MicromobilityProviderWithType) =
        VehicleType.fromDomain(type.vehicleType).toDisplayName(application) + " " + type.providerName

    fun fetchProviders() {
        viewModelScope.launch {
            _micromobilityProvidersLive.value = ManualUnlockProvidersUiModel.Loader
            getMicromobilityProvidersUseCase.getMicromobilityProviders().apply {
                when {
                    isFailure -> {
                        _micromobilityProvidersLive.value =
                            ManualUnlockProvidersUiModel.Error
                    }

                    isSuccess -> {
                        val list = this.getOrDefault(emptyList())
                        // With exactly one provider it is applied automatically; with zero or
                        // several, the user must pick one. initProvider launches its own
                        // coroutine, so Success may be published before that provider reaches the
                        // form.
                        if (list.size == 1) {
                            val provider = list[0]
                            initProvider(
                                MicromobilityProviderWithType(
                                    provider.id,
                                    provider.name,
                                    provider.vehicleType
                                )
                            )
                        }
                        _micromobilityProvidersLive.value = ManualUnlockProvidersUiModel.Success
                    }
                }
            }
        }
    }

    /**
     * Reads the current form, asks the verify use case for a result, and maps that result to one
     * form event.
     */
    fun verifyForm() {
        viewModelScope.launch {
            manageManualUnlockFormUseCase.getForm()!!.apply {
                val result = verifyManualUnlockFormUseCase.isValid(this)
                when (result ?: return@launch) {
                    ManualUnlockFormResult.BrandAndCodeMissing -> {
                        // Only this branch switches to the ui context explicitly; the other
                        // branches assign directly on viewModelScope's main dispatcher.
                        withContext(coroutineContextProvider.ui) {
                            _vehicleFormLive.value = VehicleUnlockFormUiModel.Errors(
                                ManualUnlockErrorFactory
                                    .getVehicleBrandAndCodeMissing(application.resources)
                            )
                        }
                    }
                    ManualUnlockFormResult.BrandMissing ->
                        _vehicleFormLive.value =
                            VehicleUnlockFormUiModel.Error(ManualUnlockErrorFactory.vehicleBrandMissing)

                    ManualUnlockFormResult.CodeMissing ->
                        _vehicleFormLive.value =
                            VehicleUnlockFormUiModel.Error(ManualUnlockErrorFactory.vehicleCodeMissing)

                    is ManualUnlockFormResult.Success -> {
                        // A missing code becomes an empty string, but a missing provider ends the
                        // coroutine without emitting Success.
                        val params = ManualUnlockParam(
                            vehicleCode = this.vehicleCode ?: "",
                            micromobilityProviderWithType = this.providerWithType ?: return@launch
                        )
                        _vehicleFormLive.value = VehicleUnlockFormUiModel.Success(params)
                    }
                }
            }
        }
    }
}
