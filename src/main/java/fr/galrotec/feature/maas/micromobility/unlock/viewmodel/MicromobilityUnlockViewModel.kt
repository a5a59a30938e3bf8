/*
 * Runs the micromobility unlock screen. The view calls initialize to show the input state, may
 * call initItinerary to attach a trip, and then calls unlockWithQrCode or unlockWithVehicleCode.
 * Each unlock posts Loader, then gets an access token and user id on the IO context. It searches
 * offers with the stored itinerary and, when an offer is found, initializes an order. Every branch
 * records one unlock tracking event and posts a MicromobilityUnlockUiModel to
 * micromobilityUnlockLive; a created order becomes MicromobilityOrderSummaryExtras. Both unlock
 * paths read the itinerary field, so initItinerary has to run before an unlock for the trip to be
 * sent.
 */
package fr.galrotec.feature.maas.micromobility.unlock.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.domain.authentication.usecases.AppAuthRefreshTokenUseCase
import fr.galrotec.domain.booking.micromobility.order.models.ItineraryDistance
import fr.galrotec.domain.booking.micromobility.order.models.ItineraryPoint
import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityItinerary
import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityOrder
import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityOrderSummaryResult
import fr.galrotec.domain.booking.micromobility.unlock.models.MicromobilityOffersResult
import fr.galrotec.domain.booking.micromobility.unlock.repositories.MicromobilityUnlockRepository
import fr.galrotec.domain.booking.micromobility.unlock.usecases.GetHelpUrlUseCase
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.micromobility.reservation.model.MicromobilityUnlockUiModel
import fr.galrotec.feature.maas.micromobility.unlock.tracker.MicromobilityUnlockTracker
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.utils.CurrencyProvider
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import fr.galrotec.library.maas.data.common.model.VehicleType
import fr.galrotec.library.maas.ui.factory.PricePromotionFactory
import fr.galrotec.library.navigation.extras.MicromobilityOrderSummaryExtras
import fr.galrotec.library.navigation.extras.MicromobilityOriginFlowExtra
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Hilt-injected view model; the two authentication use cases are the BonjourAppAuth-qualified
 * bindings, and both are called again on every unlock attempt.
 */
@HiltViewModel
internal class MicromobilityUnlockViewModel @Inject constructor(
    private val app: Application,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val micromobilityUnlockRepository: MicromobilityUnlockRepository,
    private val currencyProvider: CurrencyProvider,
    private val pricePromotionFactory: PricePromotionFactory,
    private val getHelpUrlUseCase: GetHelpUrlUseCase,
    private val unlockTracker: MicromobilityUnlockTracker,
    @BonjourAppAuth private val getUserUseCase: AppAuthGetUserUseCase,
    @BonjourAppAuth private val refreshTokenUseCase: AppAuthRefreshTokenUseCase,
) : ViewModel() {

    /**
     * Carries the help URL from openHelp to the view, emitted through the SingleLiveEvent type
     * instead of the state LiveData below.
     */
    private val _micromobilityHelpNavigation: SingleLiveEvent<String> = SingleLiveEvent()
    val micromobilityHelpNavigation: LiveData<String>
        get() = _micromobilityHelpNavigation

    /**
     * The single screen state stream: WaitingForInput, Loader, NotFound, Error or Success. Code on
     * the main thread sets value, while the coroutines on the IO context use postValue.
     */
    private val _micromobilityUnlockLive = MutableLiveData<MicromobilityUnlockUiModel>()
    val micromobilityUnlockLive: LiveData<MicromobilityUnlockUiModel>
        get() = _micromobilityUnlockLive

    /**
     * Written by initItinerary together with the itinerary, and kept when a later call passes
     * null.
     */
    private var durationInMinutes: Long? = null
    /**
     * Null means no trip; then every origin and destination argument given to searchOffers is
     * null, and initOrder receives a null itinerary.
     */
    private var itinerary: MicromobilityItinerary? = null

    /**
     * Each of these getters builds a new Error on every read, wrapping a string resource id that
     * the view resolves.
     */
    private val anotherOrderInProgressError: MicromobilityUnlockUiModel.Error
        get() = MicromobilityUnlockUiModel.Error(R.string.maas_micromobility_unlock_ride_in_progress_error)

    private val genericError: MicromobilityUnlockUiModel.Error
        get() = MicromobilityUnlockUiModel.Error(R.string.maas_micromobility_unlock_generic_error)

    private val networkError: MicromobilityUnlockUiModel.Error
        get() = MicromobilityUnlockUiModel.Error(R.string.maas_micromobility_dialog_offline_message)

    private val vehicleNotAvailableError: MicromobilityUnlockUiModel.Error
        get() = MicromobilityUnlockUiModel.Error(R.string.maas_micromobility_unlock_vehicle_not_available_error)

    private val vehicleOutOfBusinessZoneError: MicromobilityUnlockUiModel.Error
        get() = MicromobilityUnlockUiModel.Error(R.string.maas_micromobility_unlock_vehicle_out_of_business_zone_error)

    /**
     * Maps the raw vehicleType label to a VehicleType and reads its name resource; an unknown
     * label or a missing resource falls back to an empty string, so the title is still formatted.
     */
    private fun getVehicleTypeLabel(order: MicromobilityOrder): String {
        return VehicleType.fromLabel(order.vehicle.vehicleType)?.vehicleNameRes?.let { res ->
            app.getString(res)
        } ?: ""
    }

    /**
     * Second stage of an unlock, called only from handleSearchResult after initOrder. It runs on
     * the IO context, which is why it uses postValue.
     */
    private fun handleInitResult(
        result: MicromobilityOrderSummaryResult,
        isQrCode: Boolean,
        trackingId: String?,
        trackingName: String?
    ) {
        // Exhaustive when over the order result. Each failure tracks isFormatOk = false and posts
        // its error; NotFound posts the dedicated NotFound state, not a generic Error.
        when (result) {
            MicromobilityOrderSummaryResult.Error -> {
                unlockTracker.trackUnlock(trackingId, trackingName, isQrCode, isFormatOk = false)
                _micromobilityUnlockLive.postValue(genericError)
            }

            MicromobilityOrderSummaryResult.NetworkError -> {
                unlockTracker.trackUnlock(trackingId, trackingName, isQrCode, isFormatOk = false)
                _micromobilityUnlockLive.postValue(networkError)
            }

            MicromobilityOrderSummaryResult.NotFound -> {
                unlockTracker.trackUnlock(trackingId, trackingName, isQrCode, isFormatOk = false)
                _micromobilityUnlockLive.postValue(MicromobilityUnlockUiModel.NotFound)
            }

            MicromobilityOrderSummaryResult.AnotherOrderInProgressError -> {
                unlockTracker.trackUnlock(trackingId, trackingName, isQrCode, isFormatOk = false)
                _micromobilityUnlockLive.postValue(anotherOrderInProgressError)
            }

            is MicromobilityOrderSummaryResult.Success -> {
                // Tracking comes before toExtras, so a Success is recorded even if building the
                // extras throws.
                unlockTracker.trackUnlock(trackingId, trackingName, isQrCode, isFormatOk = true)
                _micromobilityUnlockLive.postValue(
                    MicromobilityUnlockUiModel.Success(
                        result.order.toExtras()
                    )
                )
            }
        }
    }

    /**
     * First stage shared by both unlock paths. initializeOrder is a callback that only runs on
     * Success, so the unlock methods can capture userId and the itinerary without this method
     * knowing about them.
     */
    private suspend fun handleSearchResult(
        result: MicromobilityOffersResult,
        isQrCode: Boolean,
        trackingId: String?,
        trackingName: String?,
        initializeOrder: suspend (MicromobilityOffersResult.Success) -> MicromobilityOrderSummaryResult
    ) {
        // Each non-success branch tracks one failed unlock and stops here; initOrder is not
        // called.
        when (result) {
            MicromobilityOffersResult.Error -> {
                unlockTracker.trackUnlock(trackingId, trackingName, isQrCode, isFormatOk = false)
                _micromobilityUnlockLive.postValue(genericError)
            }

            MicromobilityOffersResult.NetworkError -> {
                unlockTracker.trackUnlock(trackingId, trackingName, isQrCode, isFormatOk = false)
                _micromobilityUnlockLive.postValue(networkError)
            }

            MicromobilityOffersResult.NotFound -> {
                unlockTracker.trackUnlock(trackingId, trackingName, isQrCode, isFormatOk = false)
                _micromobilityUnlockLive.postValue(MicromobilityUnlockUiModel.NotFound)
            }

            MicromobilityOffersResult.VehicleOutOfBusinessZone -> {
                unlockTracker.trackUnlock(trackingId, trackingName, isQrCode, isFormatOk = false)
                _micromobilityUnlockLive.postValue(vehicleOutOfBusinessZoneError)
            }

            MicromobilityOffersResult.VehicleNotAvailable -> {
                unlockTracker.trackUnlock(trackingId, trackingName, isQrCode, isFormatOk = false)
                _micromobilityUnlockLive.postValue(vehicleNotAvailableError)
            }

            is MicromobilityOffersResult.Success -> {
                // Success is not tracked here: handleInitResult records the single tracking event
                // for the order outcome, so a successful search is counted once.
                handleInitResult(
                    initializeOrder(result),
                    isQrCode,
                    trackingId,
                    trackingName
                )
            }
        }
    }

    /**
     * Used when the token or the user id is missing. It posts the same generic error as a failed
     * search; only the log line tells the two apart.
     */
    private fun handleUserInfoError() {
        Timber.e("Micromobility vehicle: missing user information to unlock")
        _micromobilityUnlockLive.postValue(genericError)
    }

    /**
     * Flattens an order into navigation extras. The title joins the vehicle label and the code.
     * For example, a label "Scooter" and code "AB12" fill the selected-title string. checkNotNull
     * throws IllegalStateException with the order in its message when priceWithUnit is null.
     */
    private fun MicromobilityOrder.toExtras() = MicromobilityOrderSummaryExtras(
        offerReference = offerReference,
        providerName = providerAssets.name,
        providerColor = providerAssets.color,
        providerLogoUrl = providerAssets.logoUrl,
        providerLogoName = providerAssets.logoName,
        vehicleIconUrl = vehicle.vehicleIconUrl,
        vehicleType = vehicle.vehicleType,
        hasPhysicalLock = vehicle.hasPhysicalLock,
        title = app.getString(
            R.string.maas_micromobility_micromobility_information_selected_title,
            getVehicleTypeLabel(this),
            vehicle.vehicleCode
        ),
        batteryLife = vehicle.batteryLevel,
        price = checkNotNull(price.priceWithUnit?.let { offerPriceUnit ->
            pricePromotionFactory.getMicromobilityPriceLabel(
                currencySymbol = currencyProvider.getCurrencySymbol(
                    price.currencyCode
                ),
                micromobilityPrice = offerPriceUnit,
            )
        }) { "No price information for order: $this" },
        currencyCode = price.currencyCode,
        discountPercentage = price.discountPercentage,
        discountAmount = price.discountAmount,
        discountConditions = discountCondition,
    )

    /**
     * A null flow resets itinerary to null. A non-null flow stores its duration and builds origin
     * and destination points, using empty strings for missing addresses.
     */
    fun initItinerary(fromItineraryFlow: MicromobilityOriginFlowExtra.FromItineraryFlow?) {
        itinerary = fromItineraryFlow?.let { flow ->
            durationInMinutes = flow.durationInMinutes
            MicromobilityItinerary(
                origin = ItineraryPoint(
                    coordinates = flow.origin.position,
                    address = flow.origin.address.orEmpty()
                ),
                destination = ItineraryPoint(
                    coordinates = flow.destination.position,
                    address = flow.destination.address.orEmpty(),
                ),
                distance = flow.distance?.let { ItineraryDistance(it.value, it.unit) }
            )
        }
    }

    /**
     * Uses value, so it must be called on the main thread; the view starts from WaitingForInput.
     */
    fun initialize() {
        _micromobilityUnlockLive.value = MicromobilityUnlockUiModel.WaitingForInput
    }

    fun openHelp() {
        viewModelScope.launch {
            // The help URL lookup runs on the IO context, and execution then returns to
            // viewModelScope's main dispatcher. That is why the assignment below can use value
            // rather than postValue.
            val helpUrl = withContext(coroutineContextProvider.io) {
                getHelpUrlUseCase.getHelpUrl()
            }
            _micromobilityHelpNavigation.value = helpUrl
        }
    }

    fun trackManualUnlockScreen() {
        unlockTracker.trackManualUnlockScreen()
    }

    fun trackPermissionResult(isGranted: Boolean) {
        unlockTracker.trackPermissionResult(isGranted = isGranted)
    }

    fun trackRequestPermissionScreen() {
        unlockTracker.trackRequestPermissionScreen()
    }

    fun trackScanUnlockScreen() {
        unlockTracker.trackScanUnlockScreen()
    }

    /**
     * In this path trackingId is also passed to searchOffers as the vehicle type, and trackingName
     * is used for tracking.
     */
    fun unlockWithQrCode(qrCode: String?, trackingId: String?, trackingName: String?) {
        val isQrCode = true

        // A scan that produced no text fails at once, with no network calls and no Loader state,
        // and is tracked as a badly formatted QR code.
        if (qrCode == null) {
            unlockTracker.trackUnlock(
                trackingId, trackingName,
                isQrCodeScan = isQrCode,
                isFormatOk = false
            )
            _micromobilityUnlockLive.value = genericError
            return
        }

        // Loader is set synchronously before the coroutine starts, so the view leaves the input
        // state even if the work below is delayed.
        _micromobilityUnlockLive.value = MicromobilityUnlockUiModel.Loader
        // All network and repository work runs on the IO context, so every later screen state from
        // this coroutine goes through postValue.
        viewModelScope.launch(coroutineContextProvider.io) {
            // A failed token refresh or user fetch turns into null through getOrNull rather than
            // throwing; both values are needed before any search.
            val accessToken = refreshTokenUseCase(false).getOrNull()?.accessToken
            val userId = getUserUseCase().getOrNull()?.userId

            // Here tracking happens before the error is posted; the vehicle-code path does the
            // same two steps in the opposite order.
            if (userId == null || accessToken == null) {
                unlockTracker.trackUnlock(
                    trackingId, trackingName,
                    isQrCodeScan = isQrCode,
                    isFormatOk = false
                )
                handleUserInfoError()
                return@launch
            }

            // The QR text is sent as reservationId. The lambda captures userId and the current
            // itinerary and is called only if an offer is found.
            handleSearchResult(
                result = micromobilityUnlockRepository.searchOffers(
                    vehicleType = trackingId,
                    accessToken = accessToken,
                    reservationId = qrCode,
                    originAddress = itinerary?.origin?.address,
                    originCoordinates = itinerary?.origin?.coordinates,
                    destinationAddress = itinerary?.destination?.address,
                    destinationCoordinates = itinerary?.destination?.coordinates,
                ),
                isQrCode = isQrCode,
                trackingId = trackingId,
                trackingName = trackingName,
            ) { result ->
                micromobilityUnlockRepository.initOrder(
                    userId,
                    result.offer.offerReference,
                    itinerary = itinerary,
                )
            }
        }
    }

    /**
     * Manual entry: the code typed by the user takes the place of the QR payload, and
     * vehicleType.name is used both as the search vehicle type and as the tracking name.
     */
    fun unlockWithVehicleCode(vehicleType: VehicleType, vehicleCode: String, trackingId: String?) {
        // Codes are entered manually here
        val isQrCode = false
        // As in the QR path, value is set on the main thread before the IO coroutine starts. There
        // is no null check because vehicleCode is non-null.
        _micromobilityUnlockLive.value = MicromobilityUnlockUiModel.Loader
        viewModelScope.launch(coroutineContextProvider.io) {
            val accessToken = refreshTokenUseCase(false).getOrNull()?.accessToken
            val userId = getUserUseCase().getOrNull()?.userId

            // Missing credentials end the attempt with the generic error and one failed-format
            // tracking event, with isQrCodeScan false.
            if (userId == null || accessToken == null) {
                handleUserInfoError()
                unlockTracker.trackUnlock(
                    trackingId, vehicleType.name,
                    isQrCodeScan = isQrCode,
                    isFormatOk = false
                )
                return@launch
            }

            // Same search-then-initOrder chain as the QR path; only the vehicle type, the
            // reservationId and the tracking fields differ.
            handleSearchResult(
                result = micromobilityUnlockRepository.searchOffers(
                    vehicleType = vehicleType.name,
                    accessToken = accessToken,
                    reservationId = vehicleCode,
                    originAddress = itinerary?.origin?.address,
                    originCoordinates = itinerary?.origin?.coordinates,
                    destinationAddress = itinerary?.destination?.address,
                    destinationCoordinates = itinerary?.destination?.coordinates,
                ),
                isQrCode = isQrCode,
                trackingId = trackingId,
                trackingName = vehicleType.name,
            ) { result ->
                micromobilityUnlockRepository.initOrder(
                    userId,
                    result.offer.offerReference,
                    itinerary = itinerary,
                )
            }
        }
    }
}
