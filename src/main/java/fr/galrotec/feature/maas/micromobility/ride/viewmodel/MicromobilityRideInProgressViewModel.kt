/*
 * Drives the ride-in-progress screen of a micromobility order by turning a stream of order lookups
 * into one screen state, a map route, a zone filter, a ticking timer label and a one-time
 * end-of-ride reminder. startRideUpdateFlow reads the local order data, posts the zone filter and
 * then collects the order flow. The first successful lookup that is not completed calls initData,
 * which draws the route, stores the unlock date and maximum duration and starts the timer flow. On
 * each timer emission the reminder rule is checked and the elapsed time is formatted. The flows
 * share the current screen state and hasDismissedPopup, and a COMPLETED status cancels the order
 * collection.
 */
package fr.galrotec.feature.maas.micromobility.ride.viewmodel

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityOrder
import fr.galrotec.domain.booking.micromobility.ride.repositories.RideElapsedTimeRepository
import fr.galrotec.domain.booking.micromobility.ride.usecases.CheckPopupReminderUseCase
import fr.galrotec.domain.booking.micromobility.ride.usecases.GetRideElapsedTimeUseCase
import fr.galrotec.domain.booking.micromobility.ride.usecases.StartTimeFlowUseCase
import fr.galrotec.domain.poi.models.MapPoisConfig
import fr.galrotec.domain.poi.models.MapPoisFilter
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.common.model.MaasItineraryDrawData
import fr.galrotec.feature.maas.micromobility.ride.model.DestinationUiModel
import fr.galrotec.feature.maas.micromobility.ride.model.MicromobilityPopupReminderUiModel
import fr.galrotec.feature.maas.micromobility.ride.model.MicromobilityRideInProgressUiModel
import fr.galrotec.feature.maas.micromobility.ride.model.PaymentUiModel
import fr.galrotec.feature.maas.micromobility.ride.tracker.MicromobilityRideTracker
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.utils.CurrencyProvider
import fr.galrotec.library.core.domain.ColorProvider
import fr.galrotec.library.core.extension.toKInstant
import fr.galrotec.library.core.manager.Locales
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import fr.galrotec.library.design.extension.spToPx
import fr.galrotec.library.maas.data.common.model.VehicleType
import fr.galrotec.library.maas.data.localdata.interactor.GetLocalOrderDataUseCase
import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository
import fr.galrotec.library.maas.data.micromobility.orders.model.MicromobilityGetOrderByReferenceResult
import fr.galrotec.library.maas.data.micromobility.orders.repository.MicromobilityOrdersRepository
import fr.galrotec.library.maas.ui.getIconResId
import fr.galrotec.library.maas.ui.factory.DurationAndDistanceFactory
import fr.galrotec.library.maas.ui.factory.PricePromotionFactory
import fr.galrotec.library.navigation.extras.MicromobilityOriginFlowExtra

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.text.isNullOrBlank

import timber.log.Timber

@HiltViewModel
class MicromobilityRideInProgressViewModel @Inject constructor(
    private val micromobilityOrdersRepository: MicromobilityOrdersRepository,
    private val getLocalOrderDataUseCase: GetLocalOrderDataUseCase,
    private val pricePromotionFactory: PricePromotionFactory,
    private val currencyProvider: CurrencyProvider,
    private val colorProvider: ColorProvider,
    private val durationAndDistanceFactory: DurationAndDistanceFactory,
    private var rideTracker: MicromobilityRideTracker,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val checkPopupReminderUseCase: CheckPopupReminderUseCase,
    private val getRideElapsedTimeUseCase: GetRideElapsedTimeUseCase,
    private val startTimeFlowUseCase: StartTimeFlowUseCase,
    private val rideElapsedTimeRepository: RideElapsedTimeRepository,
    private val maasDataLocalRepository: MaasDataLocalRepository,
) : ViewModel() {

    /**
     * Starts as Loading, and that value acts as a gate. Only while the state is still Loading do
     * errors reach the screen and does a successful lookup build Content and start the timer.
     */
    private val _uiModelLiveData = MutableLiveData<MicromobilityRideInProgressUiModel>(
        MicromobilityRideInProgressUiModel.Loading,
    )
    val uiModelLiveData: LiveData<MicromobilityRideInProgressUiModel> = _uiModelLiveData

    /**
     * Set at most once per startRideUpdateFlow call, from the provider, vehicle type and offer
     * reference in local data.
     */
    private val _zonePoiConfig = SingleLiveEvent<MapPoisConfig>()
    val zonePoiConfig: LiveData<MapPoisConfig> = _zonePoiConfig

    /**
     * Posted only from initData, and only when both itinerary ends and a parsable provider color
     * exist.
     */
    private val _itineraryDrawDataEvent = SingleLiveEvent<MaasItineraryDrawData>()
    val itineraryDrawDataLiveData: LiveData<MaasItineraryDrawData> = _itineraryDrawDataEvent

    /**
     * Holds either the spanned minutes and seconds text from formatTimer or the plain "--:--"
     * placeholder.
     */
    private val _timerLabelLiveData = MutableLiveData<CharSequence>()
    val timerLabelLiveData: LiveData<CharSequence> = _timerLabelLiveData

    /**
     * Stays null until the reminder is shown. Any non-null value also blocks showPopupReminder
     * from posting again.
     */
    private val _popupReminderLiveData = MutableLiveData<MicromobilityPopupReminderUiModel>()
    val popupReminderLiveData: LiveData<MicromobilityPopupReminderUiModel> = _popupReminderLiveData

    /**
     * Set only by onDismissPopup and never cleared here, so after one dismissal the reminder stays
     * hidden while this view model lives.
     */
    private var hasDismissedPopup = false

    /**
     * Kept so that stopRideUpdateFlow and the Completed branch can cancel the order collection.
     */
    private var rideUpdateFlowJob: Job? = null
    /**
     * Replaced only after stopTimerFlow has cancelled the previous job, so startTimerFlow keeps a
     * single timer collection.
     */
    private var timerFlow: Job? = null

    /**
     * Start the ride tracking
     */
    fun startRideUpdateFlow(flowExtra: MicromobilityOriginFlowExtra.FromItineraryFlow?) {
        // If reading the local order data fails, onSuccess skips the block. No filter is posted,
        // no order is collected, and the state stays Loading.
        viewModelScope.launch {
            getLocalOrderDataUseCase().onSuccess { orderData ->
                val vehicleType = orderData.vehicleType
                // A missing vehicle type turns the zone layer off instead of failing the whole
                // screen.
                _zonePoiConfig.value = if (vehicleType == null) {
                    Timber.e("Unknown vehicle type")
                    MapPoisConfig.Disabled
                } else {
                    MapPoisConfig.Filters(
                        MapPoisFilter.MicromobilityZoneFilter(
                            providerId = orderData.providerName,
                            vehicleType = VehicleType.toDomain(
                                vehicleType,
                            ),
                            offerReference = maasDataLocalRepository.getLocalOfferData().offerReference,
                        ),
                    )
                }

                // Each flowOn applies to the operators above it, up to the previous flowOn. The
                // repository flow runs on io, the mapping on default and the LiveData write in
                // onEach on ui. launchIn returns the Job that is kept for cancelling.
                rideUpdateFlowJob =
                    micromobilityOrdersRepository.getMicromobilityOrderFlow(orderData.orderReference)
                        .flowOn(coroutineContextProvider.io).mapNotNull { result ->
                            when (result) {
                                // mapNotNull drops null results, so Empty never changes the
                                // screen.
                                MicromobilityGetOrderByReferenceResult.Empty -> {
                                    // We ignore this case
                                    null
                                }

                                // Errors replace the screen only before any content exists. After
                                // Content or Completed has been posted, failed lookups leave the
                                // last state in place.
                                MicromobilityGetOrderByReferenceResult.Error,
                                MicromobilityGetOrderByReferenceResult.NetworkError,
                                -> {
                                    if (_uiModelLiveData.value is MicromobilityRideInProgressUiModel.Loading) {
                                        MicromobilityRideInProgressUiModel.Error
                                    } else {
                                        // We ignore this case
                                        null
                                    }
                                }

                                is MicromobilityGetOrderByReferenceResult.Success -> {
                                    // A COMPLETED status maps to Completed whatever the current
                                    // state is, so it can follow Content.
                                    if (result.micromobilityOrder.orderStatus == "COMPLETED") {
                                        MicromobilityRideInProgressUiModel.Completed
                                    } else {
                                        // For example, the first Success with any other status
                                        // arrives while the state is Loading and produces Content.
                                        // Every later Success gives null, so changes in price or
                                        // itinerary are not re-rendered.
                                        if (_uiModelLiveData.value is MicromobilityRideInProgressUiModel.Loading) {
                                            // initData runs before toUiModel. The route, unlock
                                            // date and maximum duration are stored and the timer
                                            // started before Content is posted.
                                            initData(result)
                                            toUiModel(result.micromobilityOrder, flowExtra)
                                        } else {
                                            // No need to update UI next time
                                            null
                                        }
                                    }
                                }
                            }
                        }.flowOn(coroutineContextProvider.default).onEach { uiModel ->
                            _uiModelLiveData.value = uiModel
                            // Only the order collection is cancelled here. The timer job keeps
                            // running until stopTimerFlow is called.
                            if (uiModel == MicromobilityRideInProgressUiModel.Completed) {
                                // No need to continue this flow anymore
                                stopRideUpdateFlow()
                            }
                        }.flowOn(coroutineContextProvider.ui).launchIn(viewModelScope)
            }
        }
    }

    /**
     * Restarts without the itinerary extra, so the destination text falls back to the order's own
     * duration and distance. The state is not reset to Loading. If Content was already shown, the
     * new collection reacts only to COMPLETED.
     */
    fun reStartRideUpdateFlow() {
        stopRideUpdateFlow()
        startRideUpdateFlow(null)
    }

    /**
     * Called from the mapping step on the default context. Each LiveData write inside switches to
     * the ui context.
     */
    private suspend fun initData(orderResponse: MicromobilityGetOrderByReferenceResult.Success) {
        val origin =
            orderResponse.micromobilityOrder.itinerary?.origin
        val destination =
            orderResponse.micromobilityOrder.itinerary?.destination

        val polylineColor =
            colorProvider.parseColorOrNull(orderResponse.micromobilityOrder.providerAssets.color)
        // An unparsable color is only logged. The route is skipped, but the unlock date, the
        // maximum duration and the timer still proceed.
        if (polylineColor == null) {
            Timber.e("Failed to parse provider color")
        }

        // A route is drawn only when both ends and the provider color are known. The two end
        // labels are left empty.
        if (origin != null && destination != null && polylineColor != null) {
            // LiveData values are set on the ui context because setValue must run on the main
            // thread.
            withContext(coroutineContextProvider.ui) {
                _itineraryDrawDataEvent.value = MaasItineraryDrawData(
                    startLatLng = origin.coordinates,
                    endLatLng = destination.coordinates,
                    startLabel = "",
                    endLabel = "",
                    polylineColor = polylineColor,
                )
            }
        }

        // Set unlock date in repository
        orderResponse.micromobilityOrder.time.unlockingDate?.toKInstant()?.let {
            // When the order has no unlocking date, nothing is written and the repository keeps
            // whatever it already held.
            rideElapsedTimeRepository.setUnlockDate(it)
        }
        // Set max ride duration in local data repository
        maasDataLocalRepository.setMaxRideDurationInMinutes(orderResponse.micromobilityOrder.time.maxRideDurationInMinutes)

        // start the timer
        startTimerFlow()
    }

    /**
     * Called from the timer flow on the default context. It posts the reminder at most once and
     * records a tracking event each time it does.
     */
    private suspend fun showPopupReminder(
        shouldShowPopup: Boolean,
        maxRideDurationInMinutes: Long,
    ) {
        // Returns early if a reminder is already showing, if the user dismissed one, or if the
        // rule says not to show it.
        if (popupReminderLiveData.value != null || hasDismissedPopup || !shouldShowPopup) {
            // Do not show popup again
            return
        }

        withContext(coroutineContextProvider.ui) {
            _popupReminderLiveData.value = MicromobilityPopupReminderUiModel(
                titleResId = R.string.maas_micromobility_ride_in_progress_reminder_title,
                descriptionResId = R.string.maas_micromobility_ride_in_progress_reminder_description,
                illustrationResId = R.drawable.img_maas_end_ride_reminder,
                maxRideDurationInMinutes = maxRideDurationInMinutes,
            )
        }
        // Runs only after the reminder was actually posted, so each displayed reminder is tracked
        // once.
        trackTimerEnd()
    }

    /**
     * Builds the destination text from the duration and distance that the itinerary screen passed
     * in. The distance value and unit are null when that extra has no distance.
     */
    private fun toDurationAndDistanceText(it: MicromobilityOriginFlowExtra.FromItineraryFlow) =
        durationAndDistanceFactory.getDurationAndDistanceText(
            duration = it.durationInMinutes,
            distance = it.distance?.value,
            unit = it.distance?.unit,
        )

    /**
     * Suspends because it reads the local order data again to get the provider name.
     */
    private suspend fun toUiModel(
        order: MicromobilityOrder,
        flowExtra: MicromobilityOriginFlowExtra.FromItineraryFlow?,
    ): MicromobilityRideInProgressUiModel.Content {
        // If that read fails, the vendor shown is an empty string.
        val providerName = getLocalOrderDataUseCase().getOrNull()?.providerName.orEmpty()
        // The destination is null when the order carries no itinerary.
        val destinationUiModel = order.itinerary?.let { itinerary ->
            val address = itinerary.destination?.address
            // Values from the itinerary extra win over the order's own ride duration and itinerary
            // distance.
            val durationText = flowExtra?.let {
                toDurationAndDistanceText(it)
            } ?: durationAndDistanceFactory.getDurationAndDistanceText(
                duration = order.time.rideDurationInMinute,
                distance = itinerary.distance?.value,
                unit = itinerary.distance?.unit,
            )

            DestinationUiModel(
                address,
                durationText,
                null,
            )
        }

        // Card digits are shown masked, for example digits 1234 give "•••• 1234". Null or empty
        // digits give an empty label.
        val paymentUiModel = PaymentUiModel(
            cardNumber = if (order.creditCardDigits.isNullOrEmpty().not()) {
                "•••• ${order.creditCardDigits}"
            } else {
                ""
            },
            cardIcon = order.creditCardType.getIconResId(),
            price = order.price.priceWithUnit?.let { priceWithUnit ->
                pricePromotionFactory.getMicromobilityPriceLabel(
                    currencySymbol = currencyProvider.getCurrencySymbol(order.price.currencyCode),
                    micromobilityPrice = priceWithUnit,
                )
            },
            promotion = if (
                order.price.discountPercentage.isNullOrBlank().not() ||
                order.price.discountAmount.isNullOrBlank()
                    .not()
            ) {
                // A promotion label is built when either the discount percentage or the discount
                // amount is non-blank. "*" marks that discount conditions exist.
                pricePromotionFactory.getPromotionLabel(
                    currencySymbol = currencyProvider.getCurrencySymbol(order.price.currencyCode),
                    discountPercentage = order.price.discountPercentage,
                    discountAmount = order.price.discountAmount,
                    totalPriceWithoutDiscount = null,
                    discountConditions = if (order.discountCondition != null) "*" else null,
                )
            } else {
                // With both discount fields null or blank, no promotion is shown.
                null
            },
        )
        // When the order gives no maximum ride duration, the screen uses 60 minutes.
        return MicromobilityRideInProgressUiModel.Content(
            vendor = providerName,
            destination = destinationUiModel,
            payment = paymentUiModel,
            vehicleType = order.vehicle.vehicleType,
            maxRideDurationInMinutes = order.time.maxRideDurationInMinutes ?: 60L,
        )
    }

    /**
     * Unlike the screen-tracking methods, this one still tracks when the vehicle type is missing
     * and sends an empty name instead.
     */
    private suspend fun trackTimerEnd() {
        getLocalOrderDataUseCase().onSuccess { orderData ->
            rideTracker.trackTimerReminderDisplayed(
                vehicleType = orderData.vehicleType?.name.orEmpty(),
                vendor = orderData.providerName,
            )
        }
    }

    /**
     * Calling this when no collection is running does nothing.
     */
    fun stopRideUpdateFlow() {
        rideUpdateFlowJob?.cancel()
        rideUpdateFlowJob = null
    }

    /**
     * Public and also called from initData. Calling it again restarts the timer instead of adding
     * a second one.
     */
    fun startTimerFlow() {
        stopTimerFlow()

        // Each emission of the time flow reruns the reminder check and then produces a new label.
        timerFlow = startTimeFlowUseCase()
            .map {
                // step 1: get the max duration from the local data interactor
                getLocalOrderDataUseCase().onSuccess { localData ->
                    val maxDuration = localData.rideMaxDurationInMinute

                    // Without a maximum duration in local data, the reminder check is skipped, but
                    // the label is still updated.
                    if (maxDuration != null) {
                        // step 2: check if the reminder should be displayed
                        val shouldShow = checkPopupReminderUseCase(
                            CheckPopupReminderUseCase.Param(maxDuration),
                        ).getOrNull()
                        // A failed check gives null and is skipped. A false result still reaches
                        // showPopupReminder, which returns at once.
                        if (shouldShow != null) {
                            showPopupReminder(shouldShow, maxDuration)
                        }
                    }
                }

                // step 3: format the elapsed time
                val duration = getRideElapsedTimeUseCase().getOrNull()
                // The pair holds minutes then seconds. For example, (7, 5) becomes "07" and "05",
                // which formatTimer joins as "07:05".
                if (duration != null) {
                    formatTimer(duration.first.toLong(), duration.second.toLong())
                } else {
                    "--:--"
                }
            }
            .flowOn(coroutineContextProvider.default)
            .onEach { _timerLabelLiveData.value = it }
            .flowOn(coroutineContextProvider.ui)
            .launchIn(viewModelScope)
    }

    /**
     * Like stopRideUpdateFlow, calling this when no timer is running does nothing.
     */
    fun stopTimerFlow() {
        timerFlow?.cancel()
        timerFlow = null
    }

    /**
     * Clearing the value to null would pass the first guard in showPopupReminder again. The flag
     * set next is what keeps the reminder hidden.
     */
    fun onDismissPopup() {
        _popupReminderLiveData.value = null
        // avoid showing popup reminder again
        hasDismissedPopup = true
    }

    /**
     * For minutes 12 and seconds 3, the builder ends as "12:03\nmin". The 20sp bold spans cover
     * indices 0 to 6, which is "12:03" plus the newline.
     */
    private fun formatTimer(minutes: Long, seconds: Long): SpannedString {
        return SpannedString(
            SpannableStringBuilder().apply {
                val smallSpans = listOf(
                    AbsoluteSizeSpan(20.spToPx),
                    StyleSpan(Typeface.BOLD),
                )
                // The builder is new, so startIndex is 0.
                var startIndex = length
                append(
                    String.format(
                        Locales.current,
                        "%02d",
                        minutes,
                    ) + ":" + String.format(Locales.current, "%02d", seconds),
                )
                // The newline is appended before the spans are set, so it falls inside the spanned
                // range.
                append('\n')
                // Each span instance is attached once to the builder over the same range.
                smallSpans.forEach {
                    setSpan(
                        it,
                        startIndex,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
                // SPAN_INCLUSIVE_EXCLUSIVE does not grow the spans over text added at their end,
                // so "min" keeps the default style.
                append("min")
            },
        )
    }

    /**
     * Sends the event only when local data loads and has a vehicle type. Otherwise nothing is
     * tracked.
     */
    fun trackRideInProgressScreen() {
        viewModelScope.launch {
            getLocalOrderDataUseCase().onSuccess { orderData ->
                orderData.vehicleType?.let {
                    rideTracker.trackRideInProgressScreen(
                        vendor = orderData.providerName,
                        vehicleType = it.name,
                    )
                }
            }
        }
    }

    /**
     * Uses the same rule as trackRideInProgressScreen: the event is skipped when the vehicle type
     * is missing.
     */
    fun trackFinishRideClick() {
        viewModelScope.launch {
            getLocalOrderDataUseCase().onSuccess { orderData ->
                orderData.vehicleType?.let {
                    rideTracker.trackFinishRideClick(
                        vendor = orderData.providerName,
                        vehicleType = it.name,
                    )
                }
            }
        }
    }

    /**
     * Sends the sheet's expanded flag together with the vendor and vehicle type, and is skipped
     * under the same conditions.
     */
    fun trackBottomSheetState(isExpanded: Boolean) {
        viewModelScope.launch {
            getLocalOrderDataUseCase().onSuccess { orderData ->
                orderData.vehicleType?.let {
                    rideTracker.trackBottomSheetState(
                        vendor = orderData.providerName,
                        vehicleType = it.name,
                        isExpanded = isExpanded,
                    )
                }
            }
        }
    }
}
