/*
 * Declares the Room database for the repository tables, such as journeys and their legs, journey
 * intents, user places, regions, nudges, vouchers and synced records, with one table per listed
 * entity class. Like the monitoring database, it exposes one lazily created
 * TableInvalidationObservable through the accessor that its registry interface,
 * ComponentRegistry2, requires. It has its own name and version constant, so a schema change here
 * is versioned apart from the monitoring tables.
 */
package com.cyletec.data.persistence.room.repo;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.cyletec.internal.ActiveJourney;
import com.cyletec.internal.BeaconRegion;
import com.cyletec.internal.ChronometerEvent;
import com.cyletec.internal.InstantSource;
import com.cyletec.internal.Community2;
import com.cyletec.internal.ComponentRegistry2;
import com.cyletec.internal.DayOfWeekConverter;
import com.cyletec.internal.DeparturesRequestConverter;
import com.cyletec.internal.DeviceActivityTransition;
import com.cyletec.internal.DeviceLocation2;
import com.cyletec.internal.DeviceStationary;
import com.cyletec.internal.FactEntity;
import com.cyletec.internal.FeedItem;
import com.cyletec.internal.GeofenceRegion2;
import com.cyletec.internal.InstantConverter;
import com.cyletec.internal.JourneyBookmarkEntity;
import com.cyletec.internal.JourneyEntity;
import com.cyletec.internal.JourneyIntentEntity;
import com.cyletec.internal.JourneyIntentLegEntity;
import com.cyletec.internal.JourneyLegEntity;
import com.cyletec.internal.JsonMapConverter;
import com.cyletec.internal.LocalDateConverter;
import com.cyletec.internal.MetricEntity;
import com.cyletec.internal.MonitoringRegion;
import com.cyletec.internal.NudgeInfoEntity;
import com.cyletec.internal.OfferNudge3;
import com.cyletec.internal.PoiEntity;
import com.cyletec.internal.PoiRegionEntity;
import com.cyletec.internal.RoutingRequestConverter;
import com.cyletec.internal.RoutingSearchHistory;
import com.cyletec.internal.SchedulingConverter;
import com.cyletec.internal.StationBeacon;
import com.cyletec.internal.SyncedRecord;
import com.cyletec.internal.TableInvalidationObservable;
import com.cyletec.internal.TerminationEvent;
import com.cyletec.internal.TransitDetailsEntity;
import com.cyletec.internal.TransitNode;
import com.cyletec.internal.TransitRegion;
import com.cyletec.internal.UriConverter;
import com.cyletec.internal.UserPlaceBlockDetails;
import com.cyletec.internal.UserPlaceEntity;
import com.cyletec.internal.UserPlaceState2;
import com.cyletec.internal.UserProfile3;
import com.cyletec.internal.UserStateWaypoint;
import com.cyletec.internal.Voucher;
import com.cyletec.internal.ZoneIdConverter;

/**
 * These nine converters cover field types that Room cannot store as columns, among them
 * day-of-week values, URIs, JSON maps and routing or departures request objects. Removing one
 * makes Room reject any entity field that relies on it at build time.
 */
@TypeConverters({
  DayOfWeekConverter.class,
  DeparturesRequestConverter.class,
  InstantConverter .class,
  LocalDateConverter.class,
  RoutingRequestConverter.class,
  SchedulingConverter.class,
  JsonMapConverter.class,
  UriConverter.class,
  ZoneIdConverter.class
})
@Database(
    entities = {
        ActiveJourney.class,
        BeaconRegion.class,
        StationBeacon.class,
        Community2.class,
        ChronometerEvent.class,
        DeviceActivityTransition.class,
        DeviceLocation2.class,
        DeviceStationary.class,
        FactEntity.class,
        FeedItem.class,
        GeofenceRegion2.class,
        TerminationEvent.class,
        NudgeInfoEntity.class,
        JourneyEntity.class,
        JourneyIntentEntity.class,
        JourneyBookmarkEntity.class,
        JourneyLegEntity.class,
        JourneyIntentLegEntity.class,
        MetricEntity.class,
        MonitoringRegion.class,
        OfferNudge3.class,
        PoiEntity.class,
        PoiRegionEntity.class,
        RoutingSearchHistory.class,
        SyncedRecord.class,
        TransitDetailsEntity.class,
        TransitNode.class,
        TransitRegion.class,
        UserPlaceEntity.class,
        UserPlaceBlockDetails.class,
        UserProfile3.class,
        UserStateWaypoint.class,
        UserPlaceState2.class,
        Voucher.class
},
    version = RepositoryDatabase.DATABASE_VERSION
)
public abstract class RepositoryDatabase extends RoomDatabase implements ComponentRegistry2 {
  // If this is used as the file name, changing it would leave existing rows in the file under the
  // old name instead of carrying them over.
  public static final String DATABASE_NAME = "cyletec_repository.db";

  // Room checks this against the number saved in the existing file. Adding, removing or altering
  // any of the listed entities needs a higher value plus a migration or a destructive fallback, or
  // opening the database fails.
  static final int DATABASE_VERSION = 101;

  // Null until the first accessor call and then never replaced; it is only touched while holding
  // this database's monitor.
  private InstantSource cachedDao;

  // Synchronized on the database instance, so the null check and the assignment below happen as
  // one step for every caller.
  @Override
  public synchronized InstantSource getInstantSource() {
    // The observable is built around this database on the first call only, so later calls reuse
    // the same instance rather than creating more.
    if (cachedDao == null) {
      cachedDao = new TableInvalidationObservable(this);
    }

    // Every caller, including ones that raced the first call, receives this one shared instance.
    return cachedDao;
  }
}
