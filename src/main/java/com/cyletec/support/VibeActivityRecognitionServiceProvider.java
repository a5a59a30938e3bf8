/*
 * Lazily creates one shared activity recognition service. It uses the V21 Play Services
 * implementation when that reports itself available, and V20 otherwise. The first call's context
 * and callback intent fix the instance, and later calls return it unchanged whatever arguments
 * they pass.
 */
package com.cyletec.support;

import android.app.PendingIntent;
import android.content.Context;

import com.cyletec.support.common.VibeActivityRecognitionService;
import com.cyletec.support.play_service_v20.PlayServiceActivityRecognitionV20;
import com.cyletec.support.play_service_v21.PlayServiceActivityRecognitionV21;

public class VibeActivityRecognitionServiceProvider {
  private static VibeActivityRecognitionService instance;

  private VibeActivityRecognitionServiceProvider() {
  }

  public static VibeActivityRecognitionService provideVibeActivityRecognitionService(
      Context context, PendingIntent callbackIntent) {
    synchronized (VibeGeofenceServiceProvider.class) {
      // The null check runs inside the lock, so concurrent first calls build only one instance.
      if (instance == null) {
        PlayServiceActivityRecognitionV21 versionedInstance =
            new PlayServiceActivityRecognitionV21(context, callbackIntent);

        if (versionedInstance.isAvailable()) {
          instance = versionedInstance;
        } else {
          instance = new PlayServiceActivityRecognitionV20(context, callbackIntent);
        }
      }

      return instance;
    }
  }
}
