/*
 * Gives library-group code a single interface from which to fetch a time source and the data
 * access objects for the stored record kinds, such as step counts, locations, battery readings and
 * beacon visits.
 */
package com.cyletec.internal;

import androidx.annotation.RestrictTo;

/**
 * Accessors for internal components.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ComponentRegistry3 {
    InstantSource getInstantSource();

    TerminationEventDao getTerminationEventDao();

    BeaconVisitDao getBeaconVisitDao();

    StepCountDao getStepCountDao();

    MonitorStateDao getMonitorStateDao();

    LocationDao getLocationDao();

    BatteryDao getBatteryDao();

    RegionEventDao getRegionEventDao();

    PressureDao getPressureDao();

    VisitDao getVisitDao();

    NetworkStateDao getNetworkStateDao();

    MotionActivityDao getMotionActivityDao();

    PedometerDao getPedometerDao();

    BeaconRangingEventDao getBeaconRangingEventDao();
}
