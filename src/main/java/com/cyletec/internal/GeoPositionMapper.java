package com.cyletec.internal;

import com.cyletec.model.domain.place.GeoPosition;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Function;

/**
 * A transformer that maps emitted items to {@link GeoPosition}s.
 *
 * @see #observeAll()
 * @see #locateSingle(Object, Function)
 * @see #locateFlowable(Flowable, Function)
 */
public interface GeoPositionMapper {

  /**
   * Hook into the Rx type to map a {@link GeoPosition}-like source.
   *
   * @param source a source potentially containing a {@link GeoPosition}
   * @param emittedToGeo a function that extracts a {@link GeoPosition} from the emitted
   * element
   * @param <T> type of expected source item
   * @return a new source of type {@link Maybe Maybe&lt;T&gt;}
   */
  <T> Maybe<T> locateSingle(T source, Function<T, GeoPosition> emittedToGeo);

  /**
   * Hook into the Rx type to map {@link GeoPosition}-like sources.
   *
   * @param source a source potentially containing a {@link GeoPosition}
   * @param emittedToGeo a function that extracts a {@link GeoPosition} from an emitted
   * element
   * @param <T> type of expected source item
   * @return a new source of type {@link Flowable Flowable&lt;T&gt;}
   */
  <T> Flowable<T> locateFlowable(Flowable<T> source, Function<T, GeoPosition> emittedToGeo);

  /**
   * Observe location information.
   *
   * @return a stream of {@link ZoneState} items
   */
  Flowable<ZoneState> observeAll();

}
