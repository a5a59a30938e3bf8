/*
 * Geofencing backend: fences are added, removed by request id or all cleared as Completables, and
 * delivered Intents are turned into region events.
 */
package com.cyletec.support.common;

import android.content.Intent;

import io.reactivex.rxjava3.core.Completable;

import java.util.List;

/**
 * Geofencing through a location-services provider.
 */
public interface VibeGeofenceService {

  Completable addGeofence(GeofencingRequest request);

  Completable clearAllGeofence();

  GeofenceRegionEvent fromIntent(Intent intent);

  String getName();

  Completable removeGeofence(List<String> requestIds);
}
