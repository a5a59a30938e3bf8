/*
 * Builds the map's POI layers for a visible region and zoom level by querying five POI sources and
 * pairing each POI with the builder that draws its marker or zone. invoke decides for each
 * category whether to query it, based on the configured filters, and then merges the five
 * resulting flows into one. Collectors therefore get one MapPoisUseCaseItems per category
 * emission, in whatever order the sources produce them. Public transport, micromobility and
 * business results stay live flows, while docking stations and zones are fetched once inside
 * invoke and wrapped with flowOf.
 */
package fr.galrotec.feature.map.pois.viewmodel.usecase

import fr.galrotec.domain.aroundme.model.StaticPoisRequest
import fr.galrotec.domain.aroundme.usecase.GetAroundMeResultsPoiUseCase
import fr.galrotec.domain.autocomplete.models.PoiIcon
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MapPoiGeometry
import fr.galrotec.domain.poi.models.MapPoisConfig
import fr.galrotec.domain.poi.models.MapPoisFilter
import fr.galrotec.domain.poi.models.MapPoisUseCaseItems
import fr.galrotec.domain.poi.usecases.GetFilteredDockingStationPoisUseCase
import fr.galrotec.domain.poi.usecases.GetFilteredMicromobilityPoisUseCase
import fr.galrotec.domain.poi.usecases.GetFilteredMicromobilityZonePoisUseCase
import fr.galrotec.domain.poi.usecases.GetFilteredPublicTransportPoisUseCase
import fr.galrotec.domain.poi.usecases.MapPoisUseCase
import fr.galrotec.feature.map.pois.ui.builder.BusinessMarkerViewBuilder
import fr.galrotec.feature.map.pois.ui.builder.IsMarkerViewBuilder
import fr.galrotec.feature.map.pois.viewmodel.provider.DockingStationMarkerViewBuilderProvider
import fr.galrotec.feature.map.pois.viewmodel.provider.MicromobilityMarkerViewBuilderProvider
import fr.galrotec.feature.map.pois.viewmodel.provider.MicromobilityZoneViewBuilderProvider
import fr.galrotec.library.core.domain.usecase.FlowUseCaseNoResultWithParams
import fr.galrotec.library.map.sdk.api.model.LatLngBounds

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEmpty

import kotlin.reflect.KClass

class FilteredMapPoisUseCaseImpl @Inject constructor(
  private val getFilteredPublicTransportPois: GetFilteredPublicTransportPoisUseCase,
  private val getFilteredVelibStationPois: GetFilteredDockingStationPoisUseCase,
  private val getFilteredMicromobilityPois: GetFilteredMicromobilityPoisUseCase,
  private val getFilteredMicromobilityZonePois: GetFilteredMicromobilityZonePoisUseCase,
  private val micromobilityMarkerViewBuilderProvider: MicromobilityMarkerViewBuilderProvider,
  private val micromobilityZoneViewBuilderProvider: MicromobilityZoneViewBuilderProvider,
  private val dockingStationMarkerViewBuilderProvider: DockingStationMarkerViewBuilderProvider,
  private val getMarkerViewBuilderUseCase: GetMarkerViewBuilderUseCase,
  private val getAroundMeResultsPoiUseCase: GetAroundMeResultsPoiUseCase,
) : FlowUseCaseNoResultWithParams<MapPoisUseCase.Params.Filtered, MapPoisUseCaseItems> {

  /**
   * Returns the first filter of type F in iteration order; any later filters of the same type are
   * ignored.
   */
  private inline fun <reified F : MapPoisFilter> Collection<MapPoisFilter>.firstFilterOrNull(): F? {
    return this.filterIsInstance<F>().firstOrNull()
  }

  private suspend fun getMicromobilityPois(
    bounds: LatLngBounds,
    zoomLevelInGoogleScale: Float,
    filters: MapPoisConfig.Filters,
    type: KClass<MapPoi.Micromobility>,
  ): Flow<MapPoisUseCaseItems> {
    // An empty filter list means "show everything", so the source is queried with a null filter; a
    // non-empty list without a micromobility filter skips the query entirely.
    return if (filters.filters.isNotEmpty() && filters.filters.firstFilterOrNull<MapPoisFilter.MicromobilityFilter>() == null) {
      flowOf(MapPoisUseCaseItems(type))
    } else {
      // Null when the filter list is empty, and the marker builder below is then told that no
      // vehicle type is selected.
      val selectedVehicleType = filters.filters.firstFilterOrNull<MapPoisFilter.MicromobilityFilter>()
      getFilteredMicromobilityPois(
        GetFilteredMicromobilityPoisUseCase.Params(
          visibleRegionBounds = bounds,
          zoomLevelInGoogleScale = zoomLevelInGoogleScale,
          poiFilter = selectedVehicleType,
        )
      ).map { mobilities ->
        mobilities.associateWith {
          micromobilityMarkerViewBuilderProvider.getMarkerViewBuilder(
            it,
            zoomLevelInGoogleScale,
            selectedVehicleType != null
          )
        }
          .let { MapPoisUseCaseItems(it, type) }
      }.onEmpty { emit(MapPoisUseCaseItems(type)) }
    }
  }

  private suspend fun getMicromobilityZonePois(
    bounds: LatLngBounds,
    zoomLevelInGoogleScale: Float,
    filter: MapPoisFilter.MicromobilityZoneFilter,
    types: Set<KClass<out MapPoi.MicromobilityZone<*>>>,
  ): Flow<MapPoisUseCaseItems> {
    val params = GetFilteredMicromobilityZonePoisUseCase.Params(
      visibleRegionBounds = bounds,
      zoomLevelInGoogleScale = zoomLevelInGoogleScale,
      providerId = filter.providerId,
      vehicleType = filter.vehicleType,
      offerReference = filter.offerReference,
    )
    // Fetched once at call time: a failed lookup yields an empty map, and the single item is
    // tagged with every zone type so that all zone layers are refreshed together.
    return getFilteredMicromobilityZonePois(params)
      .getOrDefault(emptyList<MapPoi.MicromobilityZone<*>>())
      .associateWith { zone ->
        micromobilityZoneViewBuilderProvider.getZoneViewBuilder(zone, zoomLevelInGoogleScale)
      }
      .let { poiAndBuilders ->
        flowOf(MapPoisUseCaseItems(poiAndBuilders, types))
      }
  }

  private suspend fun getPublicTransportPois(
    bounds: LatLngBounds,
    zoomLevelInGoogleScale: Float,
    filters: MapPoisConfig.Filters,
  ): Flow<Map<MapPoi.PublicTransport, IsMarkerViewBuilder?>> {
    // Stays null when the filters hold no public transport entry, which happens when the filter
    // list is empty.
    val transports = filters.filters.firstFilterOrNull<MapPoisFilter.PublicTransports>()
    val selectedAdditionalInfo = filters.selectedPoiId
    return getFilteredPublicTransportPois(
      GetFilteredPublicTransportPoisUseCase.Params(
        visibleRegion = bounds,
        zoomLevelInGoogleScale = zoomLevelInGoogleScale,
        publicTransportsFilter = transports,
        selectedPoiId = selectedAdditionalInfo
      )
    ).map { pois ->
      pois.associateWith {
        // A failed builder lookup maps that POI to null instead of dropping it, so the returned
        // map can contain null builders.
        getMarkerViewBuilderUseCase(GetMarkerViewBuilderUseCase.Params(it, zoomLevelInGoogleScale)).getOrNull()
      }
    }
  }

  private suspend fun getStaticPois(
    bounds: LatLngBounds,
    filters: MapPoisConfig.Filters,
    type: KClass<MapPoi.Business>,
  ): Flow<MapPoisUseCaseItems> {
    // Unlike the other categories, business POIs are never fetched without an explicit static
    // filter, even when the filter list is empty.
    val staticFilter = filters.filters.firstFilterOrNull<MapPoisFilter.StaticPoiFilter>()
      ?: return flowOf(MapPoisUseCaseItems(type))
    val aroundMeResultsRequest = StaticPoisRequest(
      northEastCoordinates = bounds.northEast,
      southWestCoordinates = bounds.southWest,
      identifier = staticFilter.identifier
    )
    // No onEmpty fallback here: if the source completes without emitting, the business category
    // sends nothing at all.
    return getAroundMeResultsPoiUseCase(aroundMeResultsRequest).map { results ->
      results.associate {
        MapPoi.Business(
          id = it.id,
          latitude = it.coordinates.latitude,
          longitude = it.coordinates.longitude,
        ) to when (val icon = it.icon) {
          is PoiIcon.PoiIconDarkLight -> BusinessMarkerViewBuilder.BusinessPinBrand(icon.light, it.rating)
          is PoiIcon.PoiIconIdentifier -> BusinessMarkerViewBuilder.BusinessPinCategory(icon.path, it.rating)
        }
      }.let { MapPoisUseCaseItems(it, type) }
    }
  }

  private suspend fun getDockingStationPois(
    bounds: LatLngBounds,
    zoomLevelInGoogleScale: Float,
    filters: MapPoisConfig.Filters,
    type: KClass<MapPoi.DockingStation>,
  ): Flow<MapPoisUseCaseItems> {
    val selectedMarker = filters.filters.firstFilterOrNull<MapPoisFilter.BikeStationFilter>()
    // Called eagerly, so the stations are loaded before invoke returns; a failed result becomes an
    // empty list.
    return getFilteredVelibStationPois(
      GetFilteredDockingStationPoisUseCase.Params(
        visibleRegionBounds = bounds,
        zoomLevelInGoogleScale = zoomLevelInGoogleScale,
        filter = selectedMarker,
      )
    ).getOrDefault(emptyList())
      .associateWith {
        // The third argument is true only when a bike station filter was found, which also means
        // the filters were not empty.
        dockingStationMarkerViewBuilderProvider.getMarkerViewBuilder(it, zoomLevelInGoogleScale, selectedMarker != null)
      }.let {
        flowOf(MapPoisUseCaseItems(it, type))
      }
  }

  override suspend operator fun invoke(params: MapPoisUseCase.Params.Filtered): Flow<MapPoisUseCaseItems> {
    val filters = params.config
    val bounds = params.visibleRegion
    val zoomLevel = params.zoomLevelInGoogleScale

    val publicTransportTypes = setOf<KClass<out MapPoi.PublicTransport>>(
      MapPoi.PublicTransport.StopArea::class,
      MapPoi.PublicTransport.StopPlace::class,
      MapPoi.PublicTransport.StopPoint::class
    )
    // Example: filters = [BikeStationFilter] skips this query and emits an empty map, while
    // filters = [] queries with a null transports filter.
    val publicTransportPois =
      (if (filters.filters.isNotEmpty() && filters.filters.firstFilterOrNull<MapPoisFilter.PublicTransports>() == null) {
        flowOf(emptyMap<MapPoi.PublicTransport, IsMarkerViewBuilder?>())
      } else {
        getPublicTransportPois(bounds, zoomLevel, filters)
      }).map { MapPoisUseCaseItems(it, publicTransportTypes) }
        .onEmpty { emit(MapPoisUseCaseItems(publicTransportTypes)) }

    // Same skip rule as public transport. The docking stations themselves are fetched in
    // getDockingStationPois during this call, before any collection happens.
    val dockingStations =
      if (filters.filters.isNotEmpty() && filters.filters.firstFilterOrNull<MapPoisFilter.BikeStationFilter>() == null) {
        flowOf(MapPoisUseCaseItems(MapPoi.DockingStation::class))
      } else {
        getDockingStationPois(bounds, zoomLevel, filters, MapPoi.DockingStation::class)
      }

    // The skip rule for micromobility lives inside getMicromobilityZonePois' sibling,
    // getMicromobilityPois, rather than here.
    val micromobilityPois = getMicromobilityPois(bounds, zoomLevel, filters, MapPoi.Micromobility::class)

    // Zones are queried only when a zone filter is present, and the first one found is used;
    // otherwise a type-only item covering all zone types is emitted.
    val micromobilityZonePois = filters.filters.asSequence()
      .filterIsInstance<MapPoisFilter.MicromobilityZoneFilter>()
      .firstOrNull()
      ?.let { filter ->
        getMicromobilityZonePois(
          bounds = bounds,
          zoomLevelInGoogleScale = zoomLevel,
          filter = filter,
          types = micromobilityZoneTypes,
        )
      } ?: flowOf(MapPoisUseCaseItems(micromobilityZoneTypes))

    val businessPois = getStaticPois(bounds, filters, MapPoi.Business::class)

    // merge collects all five flows concurrently and interleaves their emissions, so no order
    // between categories can be relied upon; the merged flow completes only when every source flow
    // has completed.
    return merge(
      publicTransportPois,
      dockingStations,
      micromobilityPois,
      micromobilityZonePois,
      businessPois,
    )
  }

  private companion object {
    /**
     * Holds the five zone subtypes that are reported together, whether the zone category is
     * fetched or skipped.
     */
    private val micromobilityZoneTypes = setOf<KClass<out MapPoi.MicromobilityZone<*>>>(
      MapPoi.MicromobilityZone.NoBusiness::class,
      MapPoi.MicromobilityZone.NoParking::class,
      MapPoi.MicromobilityZone.NoParkingAndSpeedReduction::class,
      MapPoi.MicromobilityZone.SpeedReduction::class,
      MapPoi.MicromobilityZone.ParkingCentroid::class,
    )
  }
}
