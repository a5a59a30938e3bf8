/*
 * Records geofence region transitions as stored RegionEvent rows as the work of a toggle service.
 * createWork reads transitions from the region repository and handles each ENTRY or EXIT event
 * that names at least one region. For such an event it builds one RegionEvent per region, sharing
 * the event's transition and timestamp, and inserts them in one batch. Other transition kinds and
 * events without regions complete without writing.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;

import java.time.Instant;
import java.util.Set;

public class RegionEventReporter extends AbstractToggleService {
  private final LocationRepository2 regionRepository;
  private final RegionEventDao regionEventStore;

  public RegionEventReporter(
      MonitorStateDao stateDao,
      InstantSupplier clock,
      LocationRepository2 regionRepository,
      RegionEventDao regionEventStore) {
    // The base class receives the key "regionEvents", the state DAO, the clock and the
    // repository's status stream as a method reference.
    super("regionEvents", stateDao, clock, regionRepository::getStatus);
    this.regionRepository = regionRepository;
    this.regionEventStore = regionEventStore;
  }

  @Override
  public Completable createWork() {
    // flatMapCompletable handles events concurrently, so inserts for different events may overlap.
    return regionRepository.getExitInfos().flatMapCompletable(this::handleRegionEvent);
  }

  @CheckResult
  private Completable handleRegionEvent(RegionTransition event) {
    final Set<GeofenceRegion2> source = event.getTags();
    if (source.isEmpty()) {
      event.getSource();
      return Completable.complete();
    }
    final GeofenceTransition2 transition = event.getSource();
    if (transition != GeofenceTransition2.ENTRY && transition != GeofenceTransition2.EXIT) {
      return Completable.complete();
    }
    final Instant timestamp = event.getTimestamp();
    // Each event yields a single list, so an event naming two regions produces one insertEvents
    // call with two rows.
    return Observable.fromIterable(source)
        .map(region -> toGeofenceEvent(transition, timestamp, region))
        .toList()
        .flatMapCompletable(this.regionEventStore::insertEvents);
  }

  private static RegionEvent toGeofenceEvent(
      GeofenceTransition2 transition, Instant timestamp, GeofenceRegion2 region) {
    return new RegionEvent.RegionEventBuilder(transition)
        .placeAndType(region.getId(), region.getType())
        .area(region.getPosition(), region.getRadius())
        .timestamp(timestamp)
        .build();
  }
}
