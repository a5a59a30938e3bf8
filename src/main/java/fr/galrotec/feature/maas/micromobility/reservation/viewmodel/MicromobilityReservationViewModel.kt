/*
 * Backs a micromobility reservation summary screen: it turns navigation extras into a summary UI
 * model, routes the confirm click, asks for location permission, picks the next screen after
 * reservation and sends tracking events. Persistent screen state lives in MutableLiveData, while
 * confirmation routing, permission results and provider-terms redirections go through
 * SingleLiveEvent instances. The permission request is a listener-based API turned into a
 * suspending call, so it can be awaited inside a coroutine. Some tracking calls do not use a
 * caller-supplied vehicle type; they read it from the locally stored order data.
 */
package fr.galrotec.feature.maas.micromobility.reservation.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.booking.micromobility.unlock.usecases.GetProviderTermsUrlUseCase
import fr.galrotec.feature.maas.micromobility.instructions.domain.usecase.CheckInstructionPreferenceUseCase
import fr.galrotec.feature.maas.micromobility.instructions.domain.util.InstructionType
import fr.galrotec.feature.maas.micromobility.instructions.presentation.model.MicromobilityInstructionsUiModel
import fr.galrotec.feature.maas.micromobility.reservation.model.MicromobilityOrderSummaryGeolocationUiModel
import fr.galrotec.feature.maas.micromobility.reservation.model.MicromobilityOrderSummaryUiModel
import fr.galrotec.feature.maas.micromobility.reservation.model.ProviderTermsUiModel
import fr.galrotec.feature.maas.micromobility.reservation.tracker.MicromobilityReservationTracker
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.manager.PermissionManager
import fr.galrotec.library.core.android.utils.CurrencyProvider
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import fr.galrotec.library.location.FineGeoLocationManager
import fr.galrotec.library.maas.data.common.model.LocalDataModel
import fr.galrotec.library.maas.data.common.repository.MaasRemoteConfigRepository
import fr.galrotec.library.maas.data.localdata.interactor.GetLocalOrderDataUseCase
import fr.galrotec.library.maas.ui.factory.PricePromotionFactory
import fr.galrotec.library.navigation.extras.MicromobilityOrderSummaryExtras

import javax.inject.Inject

import kotlin.coroutines.resume

import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

@HiltViewModel
class MicromobilityReservationViewModel @Inject constructor(
    private val maasRemoteConfigRepository: MaasRemoteConfigRepository,
    private val checkInstructionPreferenceUseCase: CheckInstructionPreferenceUseCase,
    private val pricePromotionFactory: PricePromotionFactory,
    private val currencyProvider: CurrencyProvider,
    private val getLocalOrderDataUseCase: GetLocalOrderDataUseCase,
    private val tracker: MicromobilityReservationTracker,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val permissionManager: PermissionManager,
    private val geolocationManager: FineGeoLocationManager,
    private val getProviderTermsUrlUseCase: GetProviderTermsUrlUseCase
) : ViewModel() {
    /**
     * MutableLiveData keeps its last value, so an observer that subscribes again, for example
     * after a configuration change, receives the summary and instructions decision again.
     */
    private val _orderSummaryUiModelLiveData = MutableLiveData<MicromobilityOrderSummaryUiModel>()
    private val _micromobilityInstructionsLiveData =
        MutableLiveData<MicromobilityInstructionsUiModel>()
    private val _confirmationConditionsLive = SingleLiveEvent<MicromobilityOrderSummaryGeolocationUiModel>()
    private val _geolocationPermissionLive =
        SingleLiveEvent<PermissionManager.PermissionResult>()
    private val _providerTermsRedirection =
        SingleLiveEvent<ProviderTermsUiModel>()

    val orderSummaryUiModelLiveData: LiveData<MicromobilityOrderSummaryUiModel> =
        _orderSummaryUiModelLiveData
    val micromobilityInstructionsLiveData: LiveData<MicromobilityInstructionsUiModel> =
        _micromobilityInstructionsLiveData
    val confirmationConditionsLive: LiveData<MicromobilityOrderSummaryGeolocationUiModel> =
        _confirmationConditionsLive
    val geolocationPermissionLive: LiveData<PermissionManager.PermissionResult> =
        _geolocationPermissionLive
    val providerTermsRedirection: LiveData<ProviderTermsUiModel> = _providerTermsRedirection

    /**
     * This is read from the remote config repository on every access and is not cached here.
     */
    val termsAndConditionsOfSaleUrl: String
        get() = maasRemoteConfigRepository.termsAndConditionsOfSaleUrl

    /**
     * The mapping runs on the default context, and the write switches to the ui context because
     * LiveData's value setter must be called on the main thread.
     */
    fun onViewLoaded(orderSummaryExtras: MicromobilityOrderSummaryExtras) {
        viewModelScope.launch(coroutineContextProvider.default) {
            val data = orderSummaryExtras.toUiModel()
            withContext(coroutineContextProvider.ui) {
                _orderSummaryUiModelLiveData.value = data
            }
        }
    }

    /**
     * viewModelScope launches on the main dispatcher by default, so the event value is set
     * directly. getOrThrow cannot throw here because isSuccess is checked first. The failure cause
     * is dropped, and only Error is emitted.
     */
    fun openProviderConditions() {
        viewModelScope.launch {
            val result = getProviderTermsUrlUseCase()
            _providerTermsRedirection.value = if (result.isSuccess) {
                ProviderTermsUiModel.Success(result.getOrThrow())
            } else {
                ProviderTermsUiModel.Error
            }
        }
    }

    private fun MicromobilityOrderSummaryExtras.toUiModel(): MicromobilityOrderSummaryUiModel {
        return MicromobilityOrderSummaryUiModel(
            providerName = providerName,
            providerLogoUrl = providerLogoUrl,
            providerLogoName = providerLogoName,
            vehicleIconUrl = vehicleIconUrl,
            vehicleType = vehicleType,
            hasPhysicalLock = hasPhysicalLock,
            title = title,
            batteryLife = batteryLife,
            price = price,
            promotion = if (!discountPercentage.isNullOrBlank() || !discountAmount.isNullOrBlank()) {
                pricePromotionFactory.getPromotionLabel(
                    currencyProvider.getCurrencySymbol(currencyCode),
                    discountPercentage,
                    discountAmount,
                    null,
                    if (discountConditions != null) "*" else null
                )
            } else null,
            discountConditions = discountConditions,
        )
    }

    /**
     * Only an explicit true goes straight to confirmation. Both false and null send the screen
     * through the geolocation permission and activation check.
     */
    fun verifyOrderConfirmationOnClick(isMicromobilityTermsAccepted: Boolean?) {
        _confirmationConditionsLive.value = if (isMicromobilityTermsAccepted == true) {
            MicromobilityOrderSummaryGeolocationUiModel.RedirectToConfirmation
        } else {
            MicromobilityOrderSummaryGeolocationUiModel.CheckGeolocationPermissionAndActivation
        }
    }

    /**
     * The coroutine suspends until the permission manager calls one of the listener methods, then
     * publishes that result on the ui context.
     */
    fun requestGeolocationPermission(activity: FragmentActivity) {
        viewModelScope.launch(coroutineContextProvider.default) {
            val result = requestPermission(activity)
            withContext(coroutineContextProvider.ui) {
                _geolocationPermissionLive.value = result
            }
        }
    }

    /**
     * Each callback checks isActive before resuming. Resuming a continuation that is already
     * completed or cancelled throws, so a late or repeated callback is ignored. If no callback
     * ever fires, the coroutine stays suspended until viewModelScope is cancelled.
     */
    private suspend fun requestPermission(activity: FragmentActivity): PermissionManager.PermissionResult =
        suspendCancellableCoroutine { cont ->
            permissionManager.requestLocationPermission(activity = activity, permissionListener = object : PermissionManager.PermissionListener {
                override fun onRequestDenied() {
                    if (cont.isActive) cont.resume(PermissionManager.PermissionResult.Denied)
                }

                override fun onRequestExcluded() {
                    if (cont.isActive) cont.resume(PermissionManager.PermissionResult.Excluded)
                }

                override fun onRequestGranted() {
                    if (cont.isActive) cont.resume(PermissionManager.PermissionResult.Granted)
                }
            })
        }

    /**
     * vehicleType is compared against exact strings. Any other value, or a failed preference
     * lookup (getOrDefault(false)), counts as not seen and leads to the instructions screen. For
     * BICYCLE, a null or false lock flag selects BICYCLE_WITHOUT_LOCK. For example, ("BICYCLE",
     * null) checks BICYCLE_WITHOUT_LOCK.
     */
    fun verifyMicrobilityGuidelines(vehicleType: String, isPhysicalLockAvailable: Boolean?) {
        viewModelScope.launch {
            val hasSeenInstructions = when (vehicleType) {
                "KICKSCOOTER" -> checkInstructionPreferenceUseCase(CheckInstructionPreferenceUseCase.Params(InstructionType.KICKSCOOTER)).getOrDefault(false)
                "BICYCLE" -> checkInstructionPreferenceUseCase(CheckInstructionPreferenceUseCase.Params(if (isPhysicalLockAvailable == true) InstructionType.BICYCLE_WITH_LOCK else InstructionType.BICYCLE_WITHOUT_LOCK)).getOrDefault(false)
                else -> false
            }

            // A stored preference of true skips the instructions and goes to the ride in progress.
            _micromobilityInstructionsLiveData.value = if (hasSeenInstructions) {
                MicromobilityInstructionsUiModel.RedirectToRideInProgress
            } else {
                MicromobilityInstructionsUiModel.RedirectToMicromobilityInstructions
            }
        }
    }

    /**
     * Location update availability is read from the geolocation manager at the moment of the call
     * and sent with the screen event.
     */
    fun trackScreen(vendorName: String, vehicleType: String) {
        tracker.trackScreen(
            vendorName,
            vehicleType,
            geolocationManager.isLocationUpdatesAvailable
        )
    }

    /**
     * The vehicle type comes from the locally stored order, not from a parameter, and the success
     * value is cast to LocalOrderDataModel. Nothing is tracked when the lookup fails or when the
     * stored vehicleType is null; otherwise its name is sent.
     */
    fun trackConfirmClick(vendorName: String) {
        viewModelScope.launch {
            getLocalOrderDataUseCase().onSuccess { localData ->
                val vehicleType = (localData as LocalDataModel.LocalOrderDataModel).vehicleType
                vehicleType?.name?.let { vehicle ->
                    tracker.trackConfirmClick(vehicle, vendorName)
                }
            }
        }
    }

    /**
     * This uses the same local-order lookup and skip rules as trackConfirmClick, and also forwards
     * whether the bottom sheet is expanded.
     */
    fun trackBottomSheetState(vendorName: String, expanded: Boolean) {
        viewModelScope.launch {
            getLocalOrderDataUseCase().onSuccess { localData ->
                val vehicleType = (localData as LocalDataModel.LocalOrderDataModel).vehicleType
                vehicleType?.name?.let { vehicle ->
                    tracker.trackBottomSheetState(vehicle, vendorName, expanded)
                }
            }
        }
    }

    /**
     * Unlike the two methods above, this forwards the caller's vehicle type string directly and
     * synchronously, without any lookup.
     */
    fun trackBatchEventInitOrder(vendorName: String, vehicleType: String) {
        tracker.trackBatchEventInitOrder(vendorName, vehicleType)
    }
}
