package com.cyletec.internal;

import com.cyletec.model.domain.place.BusinessLocation;
import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.Poi;
import com.cyletec.model.domain.place.Stop;
import com.cyletec.model.domain.place.command.BusinessLocationRequest;
import com.cyletec.model.domain.place.command.PoiRequest;
import com.cyletec.model.domain.place.command.StopRequest;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Place lookups. Each lookup emits once as a Single, while updates for stops near a position are
 * streamed as a Flowable.
 */
public interface PlaceDataSource {

  /**
   * Fetch {@link BusinessLocation}s matching {@code request}.
   *
   * @param request Request of {@link BusinessLocation}s.
   * @return Single, emitting list of {@link BusinessLocation}s
   */
  Single<List<BusinessLocation>> findBusinessLocations(BusinessLocationRequest request);

  /**
   * Fetch {@link Poi}s matching {@code request}.
   *
   * @param request Request of POIs.
   * @return Single, emitting list of {@link Poi}s
   */
  Single<List<? extends Poi>> findPois(PoiRequest request);

  /**
   * Fetch {@link Stop}s matching {@code request}.
   *
   * @param request Request of stops.
   * @return Single, emitting list of {@link Stop}s
   */
  default Single<List<Stop>> findStops(StopRequest request) {
    // Passes fromApp as false, so calls through this overload count as not coming from app
    // interaction.
    return findStops(request, false);
  }

  /**
   * Fetch {@link Stop}s matching {@code request}.
   *
   * @param request  Request of stops.
   * @param fromApp  Set to true if this call is coming due to app interaction.
   * @return Single, emitting list of {@link Stop}s
   */
  Single<List<Stop>> findStops(StopRequest request, boolean fromApp);



  /**
   * Stream updates for stops around given position.
   *
   * @param location         Center of the area for which updates are being streamed.
   * @param radius           Radius of the area within which stop updates should be streamed.
   * @param updateIntervalMs Interval at which the updates should be emitted.
   * @return Flowable, emitting list of updated {@link Stop}s
   */
  Flowable<List<Stop>> streamStopsNear(GeoPosition location, int radius,
                                       int updateIntervalMs);


}
