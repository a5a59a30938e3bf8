package fr.galrotec.feature.aroundme.mappers

import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext

import fr.galrotec.domain.aroundme.model.AroundMeBusinessPoiResult
import fr.galrotec.domain.aroundme.model.AroundMePoiStaticError
import fr.galrotec.domain.aroundme.model.AroundMePoiStaticResult
import fr.galrotec.domain.aroundme.usecase.GetDevicePositionUseCase
import fr.galrotec.feature.aroundme.ui.model.AroundMeCommercialCardUiState
import fr.galrotec.feature.aroundme.ui.model.AroundMeErrorType
import fr.galrotec.feature.aroundme.ui.model.AroundMeResultsPoiUiState
import fr.galrotec.feature.aroundme.ui.model.toUiModel
import fr.galrotec.library.core.repository.TimeRepository

import javax.inject.Inject

/**
 * Converts domain-level POI static results into UI models.
 *
 * This class maps [AroundMePoiStaticResult] states into [AroundMeResultsPoiUiState],
 * including support for loading, success, and error cases.
 *
 * It relies on [GetDevicePositionUseCase] to resolve
 * the device position passed to each POI mapping.
 */
class AroundMePoiStaticResultUiConverter @Inject constructor(
    @ApplicationContext val context: Context,
    private val timeRepository: TimeRepository,
    private val getDevicePositionUseCase: GetDevicePositionUseCase,
) {

    /**
     * Maps a [AroundMePoiStaticError] domain error to a UI-friendly [AroundMeErrorType].
     */
    private fun toErrorType(error: AroundMePoiStaticError): AroundMeErrorType {
        // NoResult is shown as AnyResult. The errors are a Java interface, so any other kind is
        // shown as the service being unavailable.
        return when (error) {
            is AroundMePoiStaticError.NoResult -> AroundMeErrorType.AnyResult.INSTANCE
            is AroundMePoiStaticError.Offline -> AroundMeErrorType.Offline.INSTANCE
            is AroundMePoiStaticError.ServiceUnavailable -> AroundMeErrorType.ServiceUnavailable.INSTANCE
            else -> AroundMeErrorType.ServiceUnavailable.INSTANCE
        }
    }

    /**
     * Converts a list of POI static results into a UI state.
     *
     * - Maps each POI to a UI model using the current device position
     *
     * @return a [AroundMeResultsPoiUiState] ready for UI consumption
     */
    suspend fun convert(result: AroundMePoiStaticResult): AroundMeResultsPoiUiState {
        // Each domain state maps to exactly one UI state. Only the error type survives from a
        // failure.
        return when (result) {
            is AroundMePoiStaticResult.Failure -> {
                AroundMeResultsPoiUiState.Error(toErrorType(result.error))
            }
            is AroundMePoiStaticResult.Success -> {
                // The position is resolved once and shared by every POI. If resolving it fails,
                // getOrNull gives null and POIs are still mapped without a position, so the result
                // stays Success.
                val devicePosition = getDevicePositionUseCase().getOrNull()

                // Keeps the order and count of the domain list. An empty list gives Success with
                // no items, not an error.
                val items = result.pois.map { item ->
                    item.toUiModel(
                        timeRepository = timeRepository,
                        userLocation = devicePosition,
                    )
                }

                AroundMeResultsPoiUiState.Success(
                    pois = items,
                )
            }
            AroundMePoiStaticResult.Loading -> {
                AroundMeResultsPoiUiState.Loading
            }
        }
    }

    /**
     * Converts a business POI result into a commercial card UI state.
     */
    suspend fun convert(
        result: AroundMeBusinessPoiResult,
    ): AroundMeCommercialCardUiState {
        return when (result) {
            is AroundMeBusinessPoiResult.Failure -> {
                // Failure details are not used, so every failure shows the same error card.
                AroundMeCommercialCardUiState.Error
            }
            AroundMeBusinessPoiResult.Loading -> {
                AroundMeCommercialCardUiState.Loading
            }
            is AroundMeBusinessPoiResult.Success -> {
                val devicePosition = getDevicePositionUseCase().getOrNull()
                // Unlike the list mapping, this one also receives the context as a string
                // provider.
                result.poi.toUiModel(
                    context = context,
                    timeRepository = timeRepository,
                    currentPosition = devicePosition,
                )
            }
        }
    }
}
