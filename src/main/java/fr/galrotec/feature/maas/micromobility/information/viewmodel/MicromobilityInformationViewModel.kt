/*
 * Turns a selected micromobility vehicle into two LiveData streams: map highlight data and a
 * detail card. A selection comes either from route search extras or from a tapped map POI. Each
 * entry point cancels the previous load, posts Loading, and publishes the map model first. It then
 * fetches vehicle details on the io context, using a refreshed access token and the user id, and
 * maps the result to Success or Error. The single `currentJob` field is shared by all entry
 * points, so only one selection load is active at a time; `onClearSelection` cancels it and resets
 * both streams to null.
 */
package fr.galrotec.feature.maas.micromobility.information.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.domain.authentication.usecases.AppAuthRefreshTokenUseCase
import fr.galrotec.domain.booking.micromobility.information.models.MicromobilityInformation
import fr.galrotec.domain.booking.micromobility.information.repositories.MicromobilityInformationRepository
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MapPoiIdentifier
import fr.galrotec.domain.poi.models.MapPoisConfig
import fr.galrotec.domain.poi.models.MapPoisFilter
import fr.galrotec.domain.poi.models.identifier
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.micromobility.information.model.MicromobilityInformationUiModel
import fr.galrotec.feature.maas.micromobility.information.tracker.MicromobilityInformationTracker
import fr.galrotec.feature.maas.micromobility.reservation.model.MicromobilityMapInformationUiModel
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.utils.CurrencyProvider
import fr.galrotec.library.core.android.utils.I18nResource
import fr.galrotec.library.core.utils.hideVehicleCode
import fr.galrotec.library.maas.data.common.model.VehicleType
import fr.galrotec.library.maas.ui.factory.PricePromotionFactory
import fr.galrotec.library.navigation.extras.MicromobilityInformationExtras
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@HiltViewModel
class MicromobilityInformationViewModel @Inject constructor(
    private val app: Application,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val micromobilityInformationRepository: MicromobilityInformationRepository,
    private val currencyProvider: CurrencyProvider,
    private val pricePromotionFactory: PricePromotionFactory,
    private val micromobilityInformationTracker: MicromobilityInformationTracker,
    @BonjourAppAuth private val getUserUseCase: AppAuthGetUserUseCase,
    @BonjourAppAuth private val refreshTokenUseCase: AppAuthRefreshTokenUseCase
) : ViewModel() {

    /**
     * Null means no vehicle is selected. Loading is set while details are fetched, and Success or
     * Error once the fetch ends.
     */
    private val _vehicleInformation = MutableLiveData<MicromobilityInformationUiModel?>()
    private val _vehicleMapInformation = MutableLiveData<MicromobilityMapInformationUiModel?>()

    val micromobilityInformation: LiveData<MicromobilityInformationUiModel?> = _vehicleInformation
    val vehicleMapInformation: LiveData<MicromobilityMapInformationUiModel?> = _vehicleMapInformation

    /**
     * Holds the one in-flight selection load. Every entry point cancels it first, so a slower
     * earlier request cannot overwrite a newer selection with its result.
     */
    private var currentJob: Job? = null

    /**
     * Loads information from route search result.
     *
     * This methods trigger an API call and update both [micromobilityInformation] and [vehicleMapInformation] accordingly.
     * If a previous call was in progress, it will be cancelled to avoid concurrent API calls.
     */
    fun loadInformationFromRouteSearchResult(extra: MicromobilityInformationExtras) {
        // Cancel the current job if any, to avoid concurrent API calls.
        currentJob?.cancel()
        // LiveData.value may only be set on the main thread, so this coroutine starts on the ui
        // context and only the heavy parts switch away from it.
        currentJob = viewModelScope.launch(coroutineContextProvider.ui) {
            _vehicleInformation.value = MicromobilityInformationUiModel.Loading

            // Building the map model resolves the vehicle type label and map filters. This runs
            // off the ui context, then the result is posted back on it.
            val micromobilityMapUiModel = withContext(coroutineContextProvider.default) {
                extra.toVehicleMapUiModel()
            }
            // The map model is published before the detail fetch, so the map can highlight the
            // vehicle while the card still shows Loading.
            _vehicleMapInformation.value = micromobilityMapUiModel

            // `VehicleType.fromLabel` may give null for an unknown label. In that case the title's
            // vehicle label is empty and no domain type is sent to the repository.
            val micromobilityInformationUiModel = getMicromobilityInformationUiModel(
                providerId = extra.providerId,
                externalProviderId = extra.vehicleId,
                vehicleType = VehicleType.fromLabel(extra.vehicleType),
                batteryLevel = extra.batteryLevel
            )

            // If the job was cancelled during the fetch, this line is never reached, so a stale
            // result is not posted.
            _vehicleInformation.value = micromobilityInformationUiModel
        }
    }

    fun onClearSelection() {
        // Clearing the reference as well as cancelling leaves no job for the next selection to
        // cancel.
        currentJob?.cancel()
        currentJob = null

        _vehicleInformation.value = null
        _vehicleMapInformation.value = null
    }

    fun onMapPoiSelection(mapPoi: MapPoi<*>) {
        // Any other kind of POI is ignored, and the current selection and its running job are left
        // untouched.
        if (mapPoi !is MapPoi.Micromobility) {
            return
        }

        currentJob?.cancel()

        // Tracking runs before the launch, so it fires on every micromobility tap, even when a
        // later tap cancels this load.
        micromobilityInformationTracker.trackPoiSelectionClickEvent(
            mapPoi.provider.name,
            mapPoi.vehicleType.name
        )

        currentJob = viewModelScope.launch(coroutineContextProvider.ui) {
            _vehicleInformation.value = MicromobilityInformationUiModel.Loading
            // Unlike the route search path, this map model is built directly on the ui context.
            _vehicleMapInformation.value = mapPoi.toVehicleMapUiModel()

            val micromobilityInformationUiModel = getMicromobilityInformationUiModel(
                providerId = mapPoi.provider.id,
                externalProviderId = mapPoi.externalProviderId,
                vehicleType = VehicleType.fromDomain(mapPoi.vehicleType),
                batteryLevel = mapPoi.batteryLevel
            )

            _vehicleInformation.value = micromobilityInformationUiModel
        }
    }

    private suspend fun getMicromobilityInformationUiModel(
        providerId: String?,
        externalProviderId: String?,
        vehicleType: VehicleType?,
        batteryLevel: Int?
    ): MicromobilityInformationUiModel {
        // Token refresh, user lookup and the repository call all run on the io context. Each use
        // case failure becomes null through `getOrNull` rather than throwing here.
        val micromobilityInformation = withContext(coroutineContextProvider.io) {
            // Null when the refresh fails; the repository is still called with a null token.
            val token = refreshTokenUseCase(false).getOrNull()?.accessToken
            val phoneNumber = getUserUseCase().getOrNull()?.userId
            // Null ids are sent as empty strings. The vehicle type is converted to its domain form
            // only when it is known.
            micromobilityInformationRepository.getMicromobilityVehicleInformation(
                providerId.orEmpty(),
                externalProviderId.orEmpty(),
                vehicleType?.let { VehicleType.toDomain(it) },
                batteryLevel,
                phoneNumber,
                token
            )
        }
        // A null repository result is handled as Error. Error and NetworkError both collapse into
        // the same UI error state.
        return when (val micromobilityInformation = micromobilityInformation ?: MicromobilityInformation.Error) {
            is MicromobilityInformation.Error,
            is MicromobilityInformation.NetworkError ->
                MicromobilityInformationUiModel.Error

            is MicromobilityInformation.Success -> {
                // The screen view is tracked only when details load, not on errors.
                micromobilityInformationTracker.trackSelectedPoiScreenView(
                    vendorName = providerId.orEmpty(),
                    vehicleType = vehicleType?.name.orEmpty()
                )
                MicromobilityInformationUiModel.Success(
                    title = micromobilityInformation.toUiTitle(vehicleType),
                    batteryLife = micromobilityInformation.vehicleBatteryLife,
                    price = micromobilityInformation.toUiPrice(),
                    promotion = micromobilityInformation.toUiPromotion(),
                    discountCondition = micromobilityInformation.offer.discountCondition,
                    vendorLogoUrl = micromobilityInformation.offer.providerAssets.logoUrl,
                    vehicleIconUrl = micromobilityInformation.offer.vehicleIconUrl
                )
            }
        }
    }

    private fun MapPoi.Micromobility.toVehicleMapUiModel(): MicromobilityMapInformationUiModel {
        return MicromobilityMapInformationUiModel(
            mapPoiIdentifier = this.identifier,
            position = this.geometry.latLng,
            mapConfig = getMapPoisConfig(this.vehicleType.name, this.provider.id, this.offerReference),
        )
    }

    private fun MicromobilityInformationExtras.toVehicleMapUiModel(): MicromobilityMapInformationUiModel {
        return MicromobilityMapInformationUiModel(
            mapPoiIdentifier = toMapPoiIdentifier(providerId + vehicleId),
            position = vehicleLatLng,
            mapConfig = getMapPoisConfig(vehicleType, providerId, offerReference)
        )
    }

    /**
     * The title string is filled with the localized vehicle type name and the vehicle code after
     * `hideVehicleCode` has been applied to it.
     */
    private fun MicromobilityInformation.Success.toUiTitle(vehicleType: VehicleType?): I18nResource {
        return I18nResource(
            R.string.maas_micromobility_micromobility_information_selected_title,
            getVehicleTypeLabel(vehicleType),
            vehicleCode.hideVehicleCode(),
        )
    }

    private fun MicromobilityInformation.Success.toUiPrice(): CharSequence? {
        return pricePromotionFactory.getMicromobilityPriceLabel(
            currencyProvider.getCurrencySymbol(currencyCode = offer.currencyCode),
            offer.priceWithUnit
        )
    }

    /**
     * The currency symbol comes from the offer's currency code. No undiscounted total is passed,
     * and the "*" marker is sent only when the offer has a discount condition.
     */
    private fun MicromobilityInformation.Success.toUiPromotion(): CharSequence {
        return pricePromotionFactory.getPromotionLabel(
            currencySymbol = currencyProvider.getCurrencySymbol(currencyCode = offer.currencyCode),
            discountPercentage = offer.discountPercentage,
            discountAmount = offer.discountAmount,
            totalPriceWithoutDiscount = null,
            discountConditions = "*".takeIf { offer.discountCondition != null }
        )
    }

    /**
     * Gives an empty string when the type is null or has no name resource.
     */
    private fun getVehicleTypeLabel(vehicleType: VehicleType?): String {
        return vehicleType?.vehicleNameRes?.let { resId ->
            app.getString(resId)
        }.orEmpty()
    }

    /**
     * For an unrecognised label it logs an error and returns Disabled, so no POI filter is
     * applied. Otherwise the map is filtered to that vehicle type and to the zones of this
     * provider and offer reference.
     */
    fun getMapPoisConfig(vehicleTypeLabel: String, providerId: String, offerReference: String): MapPoisConfig {
        val vehicleType = VehicleType.fromLabel(vehicleTypeLabel) ?: run {
            Timber.e("Unknown vehicle type `%s`", vehicleTypeLabel)
            return MapPoisConfig.Disabled
        }

        val domainVehicleType = VehicleType.toDomain(vehicleType)

        return MapPoisConfig.Filters(
            MapPoisFilter.MicromobilityFilter(domainVehicleType),
            MapPoisFilter.MicromobilityZoneFilter(
                providerId,
                domainVehicleType,
                offerReference
            )
        )
    }

    /**
     * @return a [MapPoiIdentifier] to identify '[raw]' vehicle
     */
    private fun toMapPoiIdentifier(raw: String): MapPoiIdentifier =
        MapPoiIdentifier(MapPoi.Micromobility::class, raw)
}
