/*
 * Lazily creates one shared settings client, using the V21 implementation when its isAvailable()
 * is true and V20 otherwise. Later calls return that cached client even when given a different
 * context.
 */
package com.cyletec.support;

import android.content.Context;

import com.cyletec.support.common.VibeGmsSettingsClient;
import com.cyletec.support.play_service_v20.GmsSettingsClientV20;
import com.cyletec.support.play_service_v21.GmsSettingsClientV21;

public class VibeGmsSettingsClientProvider {
  private static VibeGmsSettingsClient instance;

  private VibeGmsSettingsClientProvider() {
  }

  public static VibeGmsSettingsClient provideVibeGmsSettingsClient(Context context) {
    synchronized (VibeGmsSettingsClientProvider.class) {
      if (instance == null) {
        GmsSettingsClientV21 versionedInstance = new GmsSettingsClientV21(context);

        // When the V21 object is unavailable it is used only for this probe and then dropped.
        if (versionedInstance.isAvailable()) {
          instance = versionedInstance;
        } else {
          instance = new GmsSettingsClientV20(context);
        }
      }

      return instance;
    }
  }
}
