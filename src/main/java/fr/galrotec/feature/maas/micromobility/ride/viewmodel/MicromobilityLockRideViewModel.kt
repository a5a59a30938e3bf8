/*
 * Drives the end-of-ride (lock) flow of a micromobility rental and publishes each step as LiveData
 * for the screen. lockVehicle reads the locally stored order reference, checks geolocation
 * permission and settings, asks the end-ride repository to end the order at the user's last
 * location, and maps the outcome to a lock UI state. After each step it asks
 * DeterminePollingStateUseCase whether polling should start, stop or stay, and exposes that as a
 * boolean stream. A completed order is mapped to a ride-completed UI model and reported to the
 * ride tracker; onRideRemotelyCompleted reuses that mapping when the order flow reports the end.
 * checkEndRideCompleteRedirection then alternates between a mandatory end-of-ride photo screen and
 * the ride summary.
 */
package fr.galrotec.feature.maas.micromobility.ride.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityEndOrderResult
import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityOrder
import fr.galrotec.domain.booking.micromobility.order.repositories.MicromobilityEndRideRepository
import fr.galrotec.domain.booking.micromobility.ride.usecases.DeterminePollingStateUseCase
import fr.galrotec.domain.booking.micromobility.ride.usecases.EndRideException
import fr.galrotec.domain.booking.micromobility.ride.usecases.WaitForEndRideEventUseCase
import fr.galrotec.feature.maas.micromobility.ride.model.MicromobilityLockRideUiModel
import fr.galrotec.feature.maas.micromobility.ride.model.MicromobilityRideCompletedUiModel
import fr.galrotec.feature.maas.micromobility.ride.model.RedirectRideEndComplete
import fr.galrotec.feature.maas.micromobility.ride.tracker.MicromobilityRideTracker
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.manager.PermissionManager
import fr.galrotec.library.core.android.usecase.RequestGeolocationPermissionUsecase
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import fr.galrotec.library.location.FineGeoLocationManager
import fr.galrotec.library.location.usecase.VerifyGeolocationEnabledUsecase
import fr.galrotec.library.maas.data.common.di.annotation.MicromobilityEndGeolocation
import fr.galrotec.library.maas.data.localdata.interactor.GetLocalOrderDataUseCase
import fr.galrotec.library.maas.data.micromobility.orders.repository.MicromobilityOrdersRepository
import fr.galrotec.library.maas.data.orders.model.MaasGetOrderByReferenceResult
import fr.galrotec.library.maas.data.orders.usecase.MaasGetOrderUseCase
import fr.galrotec.library.maas.ui.factory.PriceDetailUiModelFactory
import fr.galrotec.library.maas.ui.model.MaasRidePriceDetailUiModel
import fr.galrotec.library.map.utils.toLatLng
import fr.galrotec.library.maas.data.micromobility.orders.model.MicromobilityGetOrderByReferenceResult
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class MicromobilityLockRideViewModel @Inject constructor(
    internal val micromobilityOrdersRepository: MicromobilityOrdersRepository,
    private val micromobilityRideTracker: MicromobilityRideTracker,
    private val priceDetailUiModelFactory: PriceDetailUiModelFactory,
    private val geoLocationManager: FineGeoLocationManager,
    private val getLocalOrderDataUseCase: GetLocalOrderDataUseCase,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val micromobilityEndRideRepository: MicromobilityEndRideRepository,
    @MicromobilityEndGeolocation private val requestGeolocationPermissionUsecase: RequestGeolocationPermissionUsecase,
    private val verifyGeolocationEnabledUsecase: VerifyGeolocationEnabledUsecase,
    private val determinePollingStateUseCase: DeterminePollingStateUseCase,
    private val waitForEndRideEventUseCase: WaitForEndRideEventUseCase,
    private val getOrderUseCase: MaasGetOrderUseCase,
) : ViewModel() {

    /**
     * Remembers that the photo screen was just requested, so the next
     * checkEndRideCompleteRedirection call goes to the summary instead of asking again.
     */
    private var isEndRidePictureAlreadyDisplayed: Boolean = false
    /**
     * Current lock state: Init at start or after a geolocation failure, Loading while ending, then
     * one outcome state from lockVehicle or onRideRemotelyCompleted.
     */
    internal val lockUiModelLiveData: MutableLiveData<MicromobilityLockRideUiModel> = MutableLiveData()
    /**
     * Fired from checkGeolocationPermission only when the permission result is Excluded.
     */
    private val askUserGeolocationPermissionLive: SingleLiveEvent<Unit> = SingleLiveEvent()
    /**
     * Fired from checkGeolocationEnabled when location services are not reported as enabled.
     */
    private val enableGeolocationLive: SingleLiveEvent<Unit> = SingleLiveEvent()
    /**
     * On every success path this is set before LockSuccess is published, so an observer reacting
     * to LockSuccess already has the summary. In the SuccessV2 path it stays unchanged if fetching
     * the order fails.
     */
    internal val rideCompletedUiModelLiveData: MutableLiveData<MicromobilityRideCompletedUiModel> = MutableLiveData()
    /**
     * True for StartPolling and false for StopPolling; KeepCurrentState and a failed use case
     * leave the last value in place.
     */
    private val activatePollingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val redirectRideEndCompleteLiveData: MutableLiveData<RedirectRideEndComplete> = MutableLiveData()

    fun initUiModel() {
        lockUiModelLiveData.value = MicromobilityLockRideUiModel.Init
    }

    /**
     * Runs the full end-of-ride sequence in viewModelScope, so every LiveData write here happens
     * on the main thread.
     */
    fun lockVehicle(activity: FragmentActivity) {
        viewModelScope.launch {
            lockUiModelLiveData.value = MicromobilityLockRideUiModel.Loading
            // Polling is re-evaluated before anything else, including the mock path.
            determinePollingState(DeterminePollingStateUseCase.Params.BeforeEndRideCall)
            val orderReference = getOrderReference()
            // This literal reference skips geolocation and the network call entirely and hands the
            // outcome to loadMock.
            if (orderReference == "MOCK_ORDER_REF") {
                loadMock()
            } else {
                val isGeolocationPermissionOk = checkGeolocationPermission(activity)

                // The || short-circuits, so the enabled check, and the event it may fire, runs
                // only once permission is granted.
                if (!isGeolocationPermissionOk || !checkGeolocationEnabled()) {
                    // Going back to Init lets the user retry once location is available.
                    lockUiModelLiveData.value = MicromobilityLockRideUiModel.Init
                    determinePollingState(DeterminePollingStateUseCase.Params.BeforeEndRideCallMissingGeolocation)
                    return@launch
                }

                val userLocation = geoLocationManager.lastLocation.toLatLng()
                // The when is exhaustive over the end-order results; each branch returns the lock
                // state published once at the end of the method.
                val result: MicromobilityLockRideUiModel = when (val micromobilityEndOrderResult =
                    micromobilityEndRideRepository.endOrder(orderReference.orEmpty(), userLocation)!!) {
                    is MicromobilityEndOrderResult.Success -> {
                        // Mapping runs on the default context because it builds the price detail
                        // through the factory.
                        val rideCompletedModel = withContext(coroutineContextProvider.default) {
                            micromobilityEndOrderResult.micromobilityOrder.toRideCompletedUiModel()
                        }
                        determinePollingState(DeterminePollingStateUseCase.Params.CallReturningSuccess)
                        rideCompletedModel.trackRideEnded(micromobilityEndOrderResult.micromobilityOrder)
                        rideCompletedUiModelLiveData.value = rideCompletedModel
                        MicromobilityLockRideUiModel.LockSuccess
                    }
                    // The four error branches report the same CallReturningError polling step and
                    // differ only in the lock state shown.
                    MicromobilityEndOrderResult.BadZoneError -> {
                        determinePollingState(DeterminePollingStateUseCase.Params.CallReturningError)
                        MicromobilityLockRideUiModel.OutOfParkingZone
                    }
                    MicromobilityEndOrderResult.Error -> {
                        determinePollingState(DeterminePollingStateUseCase.Params.CallReturningError)
                        MicromobilityLockRideUiModel.Error
                    }
                    MicromobilityEndOrderResult.NetworkError -> {
                        determinePollingState(DeterminePollingStateUseCase.Params.CallReturningError)
                        MicromobilityLockRideUiModel.NoNetwork
                    }
                    MicromobilityEndOrderResult.ParkingFullError -> {
                        determinePollingState(DeterminePollingStateUseCase.Params.CallReturningError)
                        MicromobilityLockRideUiModel.NoSpaceLeftInParking
                    }
                    is MicromobilityEndOrderResult.SuccessV2 -> {
                        // Here the end call only acknowledges the request; the actual lock is
                        // confirmed by an event awaited by order id, so polling is told the call
                        // succeeded before waiting.
                        determinePollingState(DeterminePollingStateUseCase.Params.CallReturningSuccess)
                        val rideResult = waitForEndRideEventUseCase(micromobilityEndOrderResult.orderId)
                        // A failed wait reports NotificationReturningError and maps the exception
                        // to a specific lock state through manageEventError.
                        rideResult.exceptionOrNull()?.let {
                            determinePollingState(DeterminePollingStateUseCase.Params.NotificationReturningError)
                            return@let manageEventError(it as EndRideException)
                        } ?: run {
                            // A confirmed lock reports NotificationReturningSuccess, then fetches
                            // the full order by id to build the summary.
                            determinePollingState(DeterminePollingStateUseCase.Params.NotificationReturningSuccess)
                            val maasOrderByReference =
                                getOrderUseCase(MaasGetOrderUseCase.Params(micromobilityEndOrderResult.orderId))
                                    .onFailure {
                                        determinePollingState(DeterminePollingStateUseCase.Params.CallReturningError)
                                    }

                            // Only a successful fetch publishes a summary; the result is read as
                            // the micromobility variant. LockSuccess is returned whether or not
                            // the fetch succeeded.
                            if (maasOrderByReference.exceptionOrNull() == null) {
                                val order = (maasOrderByReference.getOrNull() as
                                        MaasGetOrderByReferenceResult
                                        .SuccessMicromobility).order
                                val successModel = order.toRideCompletedUiModel()
                                successModel.trackRideEnded(order)
                                rideCompletedUiModelLiveData.value = successModel
                            }
                            MicromobilityLockRideUiModel.LockSuccess
                        }
                    }
                }
                lockUiModelLiveData.value = result
            }
        }
    }

    /**
     * Builds the summary when the ride is ended outside this screen, from the first value of the
     * orders repository flow, read on the io context.
     */
    fun onRideRemotelyCompleted() {
        viewModelScope.launch {
            val orderResult = withContext(coroutineContextProvider.io) {
                micromobilityOrdersRepository.orderResultFlow.firstOrNull()
            }

            // A null first value (empty flow) or any non-Success result ends the coroutine without
            // touching LiveData.
            if (orderResult !is MicromobilityGetOrderByReferenceResult.Success) {
                return@launch
            }

            val rideCompletedUiModel = withContext(coroutineContextProvider.default) {
                orderResult.micromobilityOrder.toRideCompletedUiModel()
            }
            // Same order as lockVehicle: track, publish the summary, then LockSuccess.
            rideCompletedUiModel.trackRideEnded(orderResult.micromobilityOrder)
            rideCompletedUiModelLiveData.value = rideCompletedUiModel
            lockUiModelLiveData.value = MicromobilityLockRideUiModel.LockSuccess
        }
    }

    /**
     * getOrThrow means a failed local read throws inside the calling coroutine instead of
     * returning null.
     */
    private suspend fun getOrderReference(): String? {
        return getLocalOrderDataUseCase.invoke().getOrThrow().orderReference
    }

    /**
     * Alternates on the flag. Example: when the local order has a photo upload URL, the first call
     * sets the flag and requests the photo screen; the next call clears it and requests the
     * summary. Without a URL every call requests the summary.
     */
    fun checkEndRideCompleteRedirection() {
        viewModelScope.launch {
            if(isEndRidePictureAlreadyDisplayed){
                isEndRidePictureAlreadyDisplayed = false
                redirectRideEndCompleteLiveData.value =
                    RedirectRideEndComplete.RedirectToEndRideSummary.INSTANCE
            } else {
                // A failed local read gives null, which counts as having no photo URL.
                getLocalOrderDataUseCase.invoke().getOrNull().let {
                    if(it?.endOfRidePictureUploadUrl.isNullOrEmpty().not()){
                        isEndRidePictureAlreadyDisplayed = true
                        redirectRideEndCompleteLiveData.value =
                            RedirectRideEndComplete.RedirectToEndRidePictureMandatory.INSTANCE
                    } else {
                        isEndRidePictureAlreadyDisplayed = false
                        redirectRideEndCompleteLiveData.value =
                            RedirectRideEndComplete.RedirectToEndRideSummary.INSTANCE
                    }
                }
            }
        }
    }

    /**
     * Waits 1000 ms on the io context, runs MockLockOutcomeLambda with this view model on the ui
     * context, then increments mockIndex after each run.
     */
    private fun loadMock() {
        viewModelScope.launch(coroutineContextProvider.io) {
            delay(1000)
            withContext(coroutineContextProvider.ui) {
                MockLockOutcomeLambda(this@MicromobilityLockRideViewModel).invoke(this)
            }
            mockIndex++
        }
    }

    /**
     * Exposes the private order-to-summary mapping to code in the same module.
     */
    internal fun toUiModel(order: MicromobilityOrder) = order.toRideCompletedUiModel()

    /**
     * Duration and distance are always null here; start and end times are formatted only when the
     * order has them.
     */
    private fun MicromobilityOrder.toRideCompletedUiModel(): MicromobilityRideCompletedUiModel {
        return MicromobilityRideCompletedUiModel(
            vendor = this.providerAssets.name,
            startAddress = this.itinerary?.origin?.address,
            durationAndDistance = null,
            startTime = this.time.unlockingDate?.formatToTime(),
            destinationAddress = this.itinerary?.destination?.address,
            endTime = this.time.lockingDate?.formatToTime(),
            priceDetail = priceDetailUiModelFactory.getUiModel(
                this.price,
                this.creditCardDigits,
                this.creditCardType
            ),
            endRidePhotoUploadUrl = this.endRidePhotoUploadUrl
        )
    }

    /**
     * NotReachableException and GenericException both fall back to the generic Error state; the
     * other exceptions each map to a dedicated state.
     */
    private fun manageEventError(exception: EndRideException): MicromobilityLockRideUiModel {
        return when (exception) {
            EndRideException.NotLockedException -> MicromobilityLockRideUiModel.LockCableNotSet
            EndRideException.NotReachableException,
            EndRideException.GenericException,
            -> MicromobilityLockRideUiModel.Error
            EndRideException.OutOfParkingZoneException -> MicromobilityLockRideUiModel.OutOfParkingZone
            EndRideException.FullCapacityException -> MicromobilityLockRideUiModel.NoSpaceLeftInParking
        }
    }

    /**
     * A null answer from the use case counts as disabled, the same as false.
     */
    private suspend fun checkGeolocationEnabled(): Boolean {
        return (verifyGeolocationEnabledUsecase() == true).also { enabled ->
            if (!enabled) enableGeolocationLive.value = Unit
        }
    }

    /**
     * Sends two tracker events for one completed ride. Duration is the order's minute count
     * converted to Int, and the promotion flag is true when the price detail, read as the
     * micromobility variant, has a promotion price.
     */
    private fun MicromobilityRideCompletedUiModel.trackRideEnded(order: MicromobilityOrder) {
        micromobilityRideTracker.trackBatchEventRideCompletion(
            order.providerAssets.name,
            order.vehicle.vehicleType
        )
        micromobilityRideTracker.trackRideEndedCustomEvent(
            vendor = order.providerAssets.name,
            origin = order.itinerary?.origin?.address,
            destination = order.itinerary?.destination?.address,
            duration = order.time.rideDurationInMinute?.toInt(),
            distance = null,
            amount = order.price.totalPrice,
            promotion = (this.priceDetail as MaasRidePriceDetailUiModel.Micromobility).promotionPrice != null,
            orderReference = order.orderReference,
        )
    }

    /**
     * Excluded asks the user through a one-shot event; Denied returns false without an event; any
     * other result counts as granted.
     */
    private suspend fun checkGeolocationPermission(activity: FragmentActivity): Boolean {
        return when (requestGeolocationPermissionUsecase(activity, true)) {
            is PermissionManager.PermissionResult.Excluded -> {
                askUserGeolocationPermissionLive.value = Unit
                false
            }
            is PermissionManager.PermissionResult.Denied -> false
            else -> true
        }
    }

    /**
     * A failed use case is ignored, so the polling stream keeps its previous value.
     */
    private suspend fun determinePollingState(params: DeterminePollingStateUseCase.Params) {
        determinePollingStateUseCase(params).getOrNull()?.let {
            when (it) {
                DeterminePollingStateUseCase.PollingState.StartPolling ->
                    activatePollingLiveData.value = true
                DeterminePollingStateUseCase.PollingState.StopPolling ->
                    activatePollingLiveData.value = false
                DeterminePollingStateUseCase.PollingState.KeepCurrentState -> {
                    /* Nothing to do */
                }
            }
        }
    }

    /**
     * Tracked only when the local order data loads and carries a vehicle type.
     */
    fun trackCloseCompletedClick() {
        viewModelScope.launch {
            getLocalOrderDataUseCase.invoke().getOrNull()?.let {
                it.vehicleType?.let { vechile ->
                    micromobilityRideTracker.trackCloseCompletedClick(
                        it.providerName,
                        vechile.name
                    )
                }
            }
        }
    }

    /**
     * Same guard as trackCloseCompletedClick: no event without local order data and a vehicle
     * type.
     */
    fun trackCompletedScreen() {
        viewModelScope.launch {
            getLocalOrderDataUseCase.invoke().getOrNull()?.let {
                it.vehicleType?.let { vechile ->
                    micromobilityRideTracker.trackCompletedScreen(
                        it.providerName,
                        vechile.name
                    )
                }
            }
        }
    }

    /**
     * Incremented after each mock lock run.
     */
    internal var mockIndex = 0

    /**
     * The getters expose each mutable stream as read-only LiveData for observers.
     */
    fun getActivatePollingLiveData(): LiveData<Boolean> = activatePollingLiveData

    fun getAskUserGeolocationPermissionLive(): LiveData<Unit> = askUserGeolocationPermissionLive

    fun getEnableGeolocationLive(): LiveData<Unit> = enableGeolocationLive

    fun getLockUiModelLiveData(): LiveData<MicromobilityLockRideUiModel> = lockUiModelLiveData

    fun getRedirectRideEndCompleteLiveData(): LiveData<RedirectRideEndComplete> = redirectRideEndCompleteLiveData

    fun getRideCompletedUiModelLiveData(): LiveData<MicromobilityRideCompletedUiModel> = rideCompletedUiModelLiveData
}
