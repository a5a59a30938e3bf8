/*
 * Lazily creates one shared location service, preferring V21 when it reports itself available and
 * falling back to V20. Whatever context and callback intent the first call passes are kept for all
 * later callers.
 */
package com.cyletec.support;

import android.app.PendingIntent;
import android.content.Context;

import com.cyletec.support.common.VibeLocationService;
import com.cyletec.support.play_service_v20.PlayServiceLocationV20;
import com.cyletec.support.play_service_v21.PlayServiceLocationV21;

public class VibeLocationServiceProvider {
  private static VibeLocationService instance;

  private VibeLocationServiceProvider() {
  }

  public static VibeLocationService provideVibeLocationService(Context context,
      PendingIntent callbackIntent) {
    synchronized (VibeLocationServiceProvider.class) {
      // The check and assignment both happen under the lock, so only one instance is ever stored.
      if (instance == null) {
        PlayServiceLocationV21 versionedInstance =
            new PlayServiceLocationV21(context, callbackIntent);

        if (versionedInstance.isAvailable()) {
          instance = versionedInstance;
        } else {
          instance = new PlayServiceLocationV20(context, callbackIntent);
        }
      }

      return instance;
    }
  }
}
