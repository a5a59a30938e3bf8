/*
 * Searches vehicle-for-hire offers for the trip held in vehicleForHireExtras, turns them into list
 * items, keeps track of which offer is selected, and starts an order for that offer. searchOffers
 * fills uiModelsLive with offer items, marks one of them selected, and may append a
 * discount-condition item. selectOffer moves the selection within that current list. initOrder and
 * the tracking methods read the shared selectedOffer. vehicleForHireExtras must be assigned before
 * searchOffers, selectOffer, itineraryDrawData or the tracking calls run.
 */
package fr.galrotec.feature.maas.vehicleforhire.offer.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.booking.common.models.ProviderAssets
import fr.galrotec.domain.booking.micromobility.unlock.usecases.GetBonjourTermsUrlUseCase
import fr.galrotec.domain.booking.micromobility.unlock.usecases.GetProviderTermsUrlUseCase
import fr.galrotec.feature.maas.common.model.MaasItineraryDrawData
import fr.galrotec.feature.maas.vehicleforhire.offer.model.VehicleForHireInitOrderUiModel
import fr.galrotec.feature.maas.vehicleforhire.offer.model.VehicleForHireItemUiModel
import fr.galrotec.feature.maas.vehicleforhire.offer.tracker.VehicleForHireOfferTracker
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import fr.galrotec.library.maas.data.common.model.RideAddress
import fr.galrotec.library.maas.data.common.repository.MaasRemoteConfigRepository
import fr.galrotec.library.maas.data.vehicleforhire.data.model.offer.GetVehicleForHireOffersResult
import fr.galrotec.library.maas.data.vehicleforhire.data.model.offer.VehicleForHireOffer
import fr.galrotec.library.maas.data.vehicleforhire.data.model.order.VehicleForHireInitOrderResult
import fr.galrotec.library.maas.data.vehicleforhire.domain.usecase.InitOrderVfhUseCase
import fr.galrotec.library.maas.data.vehicleforhire.domain.usecase.SearchOffersVfhUseCase
import fr.galrotec.library.maas.data.vehicleforhire.domain.usecase.SelectOfferVfhUseCase
import fr.galrotec.library.navigation.extras.VehicleForHireExtras
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@HiltViewModel
class VehicleForHireOffersViewModel @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val initOrderVfhUseCase: InitOrderVfhUseCase,
    private val searchOffersVfhUseCase: SearchOffersVfhUseCase,
    private val offerUiModelConverter: VehicleForHireOfferToOfferUiModelConverter,
    private val initializedOfferToUiModel: VehicleForHireInitializedOfferToUiModelConverter,
    private val maasRemoteConfigRepository: MaasRemoteConfigRepository,
    private val offerTracker: VehicleForHireOfferTracker,
    private val getProviderTermsUrlUseCase: GetProviderTermsUrlUseCase,
    private val selectOfferVfhUseCase: SelectOfferVfhUseCase,
    private val getBonjourTermsUrlUseCase: GetBonjourTermsUrlUseCase,
    private val discountConditionsConverter: DiscountConditionsToUiModelConverter
) : ViewModel() {

    /**
     * Receives five loader placeholders at the start of every search, and nothing in this class
     * ever clears it.
     */
    private val offerLoadingLiveData = MutableLiveData<List<VehicleForHireItemUiModel.Loader>>()
    private val uiModelsLiveData = MutableLiveData<List<VehicleForHireItemUiModel>>()
    /**
     * Fires with Unit only when the search use case delivers a NotFound result.
     */
    private val offerNotFoundErrorLiveData = SingleLiveEvent<Unit>()
    /**
     * Fires when the search use case fails or returns a result that is neither Success nor
     * NotFound.
     */
    private val offerSearchGeneralErrorLiveData = SingleLiveEvent<Unit>()
    private val providerAssetsLiveData = MutableLiveData<ProviderAssets>()
    private val initOrderLiveData = SingleLiveEvent<VehicleForHireInitOrderUiModel>()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and most
     * methods here read it.
     */
    lateinit var vehicleForHireExtras: VehicleForHireExtras

    /**
     * Apart from tests, only searchOffers and selectOffer write this; initOrder and both tracking
     * methods read it.
     */
    @set:VisibleForTesting
    var selectedOffer: VehicleForHireItemUiModel.Offer? = null

    val initOrderLive: SingleLiveEvent<VehicleForHireInitOrderUiModel>
        get() = initOrderLiveData

    /**
     * A new instance is built from the extras on every read, so it always reflects the current
     * extras.
     */
    val itineraryDrawData: MaasItineraryDrawData
        get() = MaasItineraryDrawData(
            vehicleForHireExtras.startLabel,
            vehicleForHireExtras.endLabel,
            vehicleForHireExtras.startLatLng,
            vehicleForHireExtras.endLatLng,
            vehicleForHireExtras.vendorColor
        )

    val offerLoadingLive: LiveData<List<VehicleForHireItemUiModel.Loader>>
        get() = offerLoadingLiveData

    val offerNotFoundErrorLive: LiveData<Unit>
        get() = offerNotFoundErrorLiveData

    val offerSearchGeneralErrorLive: LiveData<Unit>
        get() = offerSearchGeneralErrorLiveData

    val providerAssetsLive: LiveData<ProviderAssets>
        get() = providerAssetsLiveData

    val providerTermsUrl: String?
        get() {
            // runBlocking blocks the calling thread until the use case returns, even though the
            // work itself runs on the io context.
            return runBlocking(coroutineContextProvider.io) {
                // Falls back to the remote config terms URL when the use case fails
                val url: String? = getProviderTermsUrlUseCase()
                    .getOrDefault(maasRemoteConfigRepository.tierConfig?.tosUrl)
                return@runBlocking url
            }
        }

    val termsAndConditionsOfSaleUrl: String?
        get() = runBlocking(coroutineContextProvider.io) {
            // A failed use case result becomes null.
            return@runBlocking getBonjourTermsUrlUseCase().getOrNull()
        }

    val uiModelsLive: LiveData<List<VehicleForHireItemUiModel>>
        get() = uiModelsLiveData

    fun initOrder(userId: String) {
        // Loading is set synchronously, before the coroutine starts, so observers see it ahead of
        // any result.
        initOrderLiveData.value = VehicleForHireInitOrderUiModel.Loading
        viewModelScope.launch {
            // With no selected offer the use case is never called, initializedOffer stays null and
            // the Error model is emitted.
            val initializedOffer: VehicleForHireInitOrderResult? = selectedOffer?.let { offer ->
                val result = initOrderVfhUseCase(
                    InitOrderVfhUseCase.Params(
                        userId,
                        offer.reference
                    )
                )
                result.getOrNull()
            }
            val uiModel: VehicleForHireInitOrderUiModel =
                if (initializedOffer is VehicleForHireInitOrderResult.Success) {
                    // A Success whose offer the converter rejects is reported as Error, the same
                    // as a failed or non-Success result.
                    initializedOfferToUiModel.convertOrNull(initializedOffer.offer)
                        ?: VehicleForHireInitOrderUiModel.Error
                } else {
                    VehicleForHireInitOrderUiModel.Error
                }
            initOrderLiveData.value = uiModel
        }
    }

    /**
     * A null userId is sent to the search as an empty string.
     */
    fun searchOffers(
        userId: String? = null,
        filter: String? = null
    ) {
        viewModelScope.launch {
            // Placeholder items shown while offers are loading
            offerLoadingLiveData.value = List(5) { VehicleForHireItemUiModel.Loader }
            val result = searchOffersVfhUseCase(
                SearchOffersVfhUseCase.Params(
                    buildStartRideAddress(vehicleForHireExtras),
                    buildEndRideAddress(vehicleForHireExtras),
                    vehicleForHireExtras.vendorName,
                    userId ?: "",
                    filter
                )
            )
            val offerResult: GetVehicleForHireOffersResult? = result.getOrNull()
            // A failed use case result posts the general error event. The not found event fires
            // only for a delivered NotFound result.
            if (offerResult != null) {
                if (offerResult is GetVehicleForHireOffersResult.Success) {
                    val offers: List<VehicleForHireOffer> = offerResult.offers
                    // distinctBy runs before mapNotNull, so null counts as one distinct key and is
                    // dropped afterwards. For example, conditions A, null, A, B become A, B.
                    val uniqueDiscountConditions: List<String> = offers
                        .distinctBy { it.discountConditions }
                        .mapNotNull { it.discountConditions }
                    // When this is null, no discount item is appended to the list.
                    val discountConditionModel: VehicleForHireItemUiModel.DiscountCondition? =
                        discountConditionsConverter.convertOrNull(uniqueDiscountConditions)
                    // Offers that the converter rejects are dropped, so the list can become empty
                    // even when the search returned offers.
                    val updatedOffers: List<VehicleForHireItemUiModel.Offer> =
                        offers.mapNotNull { offer: VehicleForHireOffer ->
                            offerUiModelConverter.convertOrNull(offer, uniqueDiscountConditions)
                        }
                    // Clears the selection and emits an empty list, with no discount item even if
                    // conditions exist.
                    if (updatedOffers.isEmpty()) {
                        selectedOffer = null
                        uiModelsLiveData.value = emptyList()
                        providerAssetsLiveData.value = offerResult.providerAssets
                    } else {
                        val selectedRef: String? = selectedOffer?.reference
                        // For example, if r2 was selected and the new offers are r1, r2, the else
                        // branch keeps r2 selected; if they are r1, r3, r1 becomes selected.
                        if (selectedRef == null || updatedOffers.none { it.reference == selectedRef }) {
                            // No previous selection still available: select the first offer
                            val offersWithSelection: List<VehicleForHireItemUiModel> = updatedOffers
                                .mapIndexed { index: Int, offer: VehicleForHireItemUiModel.Offer ->
                                    if (index == 0) {
                                        offer.copy(isSelected = true)
                                    } else {
                                        offer.copy(isSelected = false)
                                    }
                                }
                            // Every item here is an Offer and the list is non-empty in this
                            // branch, so this is the first offer.
                            val selectedOffer2: VehicleForHireItemUiModel.Offer? =
                                offersWithSelection.firstOrNull()?.let { it: VehicleForHireItemUiModel ->
                                    if (it is VehicleForHireItemUiModel.Offer) it else null
                                }
                            selectedOffer = selectedOffer2
                            // The discount item, when present, always goes last, after the offers.
                            uiModelsLiveData.value =
                                discountConditionModel?.let { offersWithSelection + it } ?: offersWithSelection
                            providerAssetsLiveData.value = offerResult.providerAssets
                        } else {
                            // This map has side effects: it sets selectedOffer to the refreshed
                            // copy and sends its quoteId to the select use case. The first-offer
                            // branch above does neither call.
                            val offersWithUpdatedSelection: List<VehicleForHireItemUiModel> = updatedOffers
                                .map { offer: VehicleForHireItemUiModel.Offer ->
                                    if (offer.reference == selectedRef) {
                                        val newOffer: VehicleForHireItemUiModel.Offer = offer.copy(isSelected = true)
                                        selectedOffer = newOffer
                                        val selectedQuoteId: String? = newOffer.quoteId
                                        if (selectedQuoteId != null) {
                                            // The use case result is ignored. Calling a suspend
                                            // function works here because map is inline.
                                            selectOfferVfhUseCase(
                                                SelectOfferVfhUseCase.Params(selectedQuoteId)
                                            )
                                        }
                                        return@map newOffer
                                    } else {
                                        return@map offer.copy(isSelected = false)
                                    }
                                }
                            uiModelsLiveData.value =
                                discountConditionModel?.let { offersWithUpdatedSelection + it } ?: offersWithUpdatedSelection
                            providerAssetsLiveData.value = offerResult.providerAssets
                        }
                    }
                } else if (offerResult is GetVehicleForHireOffersResult.NotFound) {
                    // A NotFound result leaves uiModelsLive, selectedOffer and provider assets as
                    // they were.
                    offerNotFoundErrorLiveData.value = Unit
                } else {
                    offerSearchGeneralErrorLiveData.value = Unit
                }
            } else {
                offerSearchGeneralErrorLiveData.value = Unit
            }
        }
    }

    /**
     * Works from the list last emitted to uiModelsLive. If no list has been emitted yet,
     * updatedModels is null and null is set again.
     */
    fun selectOffer(offerReference: String) {
        viewModelScope.launch {
            val updatedModels: List<VehicleForHireItemUiModel>? = uiModelsLive.value
                ?.map { model: VehicleForHireItemUiModel ->
                    if (model is VehicleForHireItemUiModel.Offer) {
                        // If no offer matches the reference, every offer is deselected while
                        // selectedOffer keeps its previous value.
                        if (offerReference == model.reference) {
                            // The stored offer is the pre-copy model, so its isSelected may still
                            // be false.
                            selectedOffer = model
                            model.quoteId?.let { quoteId: String ->
                                selectOfferVfhUseCase(
                                    SelectOfferVfhUseCase.Params(quoteId)
                                )
                            }
                            model.copy(isSelected = true)
                        } else {
                            model.copy(isSelected = false)
                        }
                    } else {
                        model
                    }
                }
            uiModelsLiveData.value = updatedModels
            // Tracking runs after the list update and reports a promo only when the selected offer
            // exists and isPromoAvailable is true.
            offerTracker.trackOfferClick(
                vehicleForHireExtras.vendorName,
                selectedOffer?.isPromoAvailable == true
            )
        }
    }

    /**
     * Does nothing when no offer is selected or the selected offer has no vehicleType.
     */
    fun trackInitOrder() {
        selectedOffer?.vehicleType?.let { vType: String ->
            offerTracker.trackBatchEventInitOrder(vehicleForHireExtras.vendorName, vType)
        }
    }

    /**
     * Same guard as trackInitOrder: nothing is tracked without a selected offer that has a
     * vehicleType.
     */
    fun trackPaymentSuccess() {
        selectedOffer?.vehicleType?.let { vType: String ->
            offerTracker.trackBatchEventPaymentSuccess(vehicleForHireExtras.vendorName, vType)
        }
    }

    /**
     * Copies the start latitude and longitude into a new LatLng paired with the start label.
     */
    private fun buildStartRideAddress(vehicleForHireExtras: VehicleForHireExtras): RideAddress {
        return RideAddress(
            vehicleForHireExtras.startLabel,
            LatLng(
                vehicleForHireExtras.startLatLng.latitude,
                vehicleForHireExtras.startLatLng.longitude
            )
        )
    }

    /**
     * Mirrors buildStartRideAddress, using the end label and end coordinates.
     */
    private fun buildEndRideAddress(vehicleForHireExtras: VehicleForHireExtras): RideAddress {
        return RideAddress(
            vehicleForHireExtras.endLabel,
            LatLng(
                vehicleForHireExtras.endLatLng.latitude,
                vehicleForHireExtras.endLatLng.longitude
            )
        )
    }
}
