/*
 * Declares the Room database for the monitoring tables, one table per listed entity class, and
 * exposes one lazily created TableInvalidationObservable through the accessor that
 * ComponentRegistry3 requires.
 */
package com.cyletec.data.persistence.room.monitoring;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.cyletec.internal.AppTerminationEvent;
import com.cyletec.internal.BatteryLevel;
import com.cyletec.internal.BatteryStatus;
import com.cyletec.internal.BeaconInfo;
import com.cyletec.internal.BeaconRangingEvent;
import com.cyletec.internal.BeaconVisit;
import com.cyletec.internal.BeaconVisitState;
import com.cyletec.internal.InstantSource;
import com.cyletec.internal.CurrentVisit;
import com.cyletec.internal.InstantConverter;
import com.cyletec.internal.LocalDateConverter;
import com.cyletec.internal.LocationEntity;
import com.cyletec.internal.MonitorState;
import com.cyletec.internal.NetworkStateEntity;
import com.cyletec.internal.PressureReading;
import com.cyletec.internal.RegionEvent;
import com.cyletec.internal.SignificantMotion;
import com.cyletec.internal.StepCount;
import com.cyletec.internal.StepCountEntity;
import com.cyletec.internal.StepRecord;
import com.cyletec.internal.TableInvalidationObservable;
import com.cyletec.internal.UserActivity2;
import com.cyletec.internal.UserActivityTransition2;
import com.cyletec.internal.UserMotionActivity;
import com.cyletec.internal.ComponentRegistry3;
import com.cyletec.internal.Visit;
import com.cyletec.internal.ZoneIdConverter;

/**
 * Room uses these converters for entity fields whose types it cannot store as columns directly,
 * and it fails at build time if such a field has no matching converter.
 */
@TypeConverters({
  InstantConverter .class,
  LocalDateConverter.class,
  ZoneIdConverter.class
})
@Database(
    entities = {
  AppTerminationEvent.class,
  BatteryLevel.class,
  BatteryStatus.class,
  BeaconInfo.class,
  BeaconVisit.class,
  BeaconVisitState.class,
  BeaconRangingEvent.class,
  CurrentVisit.class,
  LocationEntity.class,
  MonitorState.class,
  UserMotionActivity.class,
  NetworkStateEntity.class,
  StepRecord.class,
  StepCountEntity.class,
  PressureReading.class,
  RegionEvent.class,
  StepCount.class,
  SignificantMotion.class,
  UserActivity2.class,
  UserActivityTransition2.class,
  Visit.class
},
    version = MonitoringDatabase.DATABASE_VERSION
)
public abstract class MonitoringDatabase extends RoomDatabase implements ComponentRegistry3 {
  public static final String DATABASE_NAME = "cyletec_monitoring.db";

  // Room compares this with the version stored in an existing file, so any change to the entity
  // list or to an entity's columns needs a higher number plus a migration or destructive fallback,
  // or opening fails.
  static final int DATABASE_VERSION = 56;

  // Null until the first accessor call and then never replaced; it is only read or written under
  // the accessor's lock.
  private InstantSource cachedDao;

  @Override
  public synchronized InstantSource getInstantSource() {
    // Because the check and the creation run under the same lock, concurrent first calls share one
    // instance instead of each building its own.
    if (cachedDao == null) {
      cachedDao = new TableInvalidationObservable(this);
    }

    return cachedDao;
  }
}
