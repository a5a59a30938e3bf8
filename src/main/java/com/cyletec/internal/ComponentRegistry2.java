/*
 * Exposes one accessor per data-access object plus an InstantSource, so a caller holding this
 * registry can reach every store from one object. The interface has no state and fixes no order of
 * calls; which instance each getter returns, and whether it is shared, is left to the
 * implementation.
 */
package com.cyletec.internal;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ComponentRegistry2 {

  InstantSource getInstantSource();

  ActiveJourneyDao getActiveJourneyDao();

  DeviceStationaryDao getDeviceStationaryDao();

  UserStateWaypointDao getUserStateWaypointDao();

  TransitDetailsDao getTransitDetailsDao();

  PoiRegionDao getPoiRegionDao();

  UserPlaceDao getUserPlaceDao();

  TransitRegionDao getTransitRegionDao();

  ChronometerDao getChronometerDao();

  MetricDao getMetricDao();

  DeviceLocationDao getDeviceLocationDao();

  MonitoringRegionDao getMonitoringRegionDao();

  DeviceActivityTransitionDao getDeviceActivityTransitionDao();

  FactDao getFactDao();

  HistoricalTerminationDao getHistoricalTerminationDao();

  TransitNodeDao getTransitNodeDao();

  FeedDao getFeedDao();

  UserProfileDao getUserProfileDao();

  JourneyDao getJourneyDao();

  RoutingSearchHistoryDao getRoutingSearchHistoryDao();

  BeaconRegionDao getBeaconRegionDao();

  GeofenceRegionDao getGeofenceRegionDao();

  CommunityDao getCommunityDao();
}
