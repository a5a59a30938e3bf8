/*
 * Lazily creates one shared geofence service, preferring the V21 implementation when its
 * isAvailable() is true and V20 otherwise. Later calls return the cached service and ignore their
 * context and callback intent.
 */
package com.cyletec.support;

import android.app.PendingIntent;
import android.content.Context;

import com.cyletec.support.common.VibeGeofenceService;
import com.cyletec.support.play_service_v20.PlayServiceGeofenceV20;
import com.cyletec.support.play_service_v21.PlayServiceGeofenceV21;

public class VibeGeofenceServiceProvider {
  private static VibeGeofenceService instance;

  private VibeGeofenceServiceProvider() {
  }

  public static VibeGeofenceService provideVibeGeofenceService(Context context,
      PendingIntent callbackIntent) {
    synchronized (VibeGeofenceServiceProvider.class) {
      // The check happens under the class lock, so two threads making the first call cannot both
      // construct a service.
      if (instance == null) {
        PlayServiceGeofenceV21 versionedInstance =
            new PlayServiceGeofenceV21(context, callbackIntent);

        if (versionedInstance.isAvailable()) {
          instance = versionedInstance;
        } else {
          instance = new PlayServiceGeofenceV20(context, callbackIntent);
        }
      }

      return instance;
    }
  }
}
