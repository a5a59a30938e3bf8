/*
 * Plays a navigation beep through one lazily built SoundPool shared via a singleton. The first
 * playBipSound builds the pool, starts loading the sound and registers a listener that plays it
 * once loading completes. Later calls play at once if the sound is loaded, while calls made during
 * loading do nothing. release drops the pool, so the next play rebuilds it and loads the sound
 * again.
 */
package com.calvevel.mappygps.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import androidx.annotation.NonNull;

import com.calvevel.mappygps.R;

public class GPSSoundPoolHelper {
  /**
   * Caps simultaneous beeps at two.
   */
  private static final int maxStreams = 2;
  private static GPSSoundPoolHelper instance;
  private boolean loaded;
  private SoundPool soundPool;
  private int soundId;
  /**
   * Stream of the most recent play, the one stop halts.
   */
  private int streamId;

  private interface SoundAction { void apply(SoundPool soundPool, int soundId); }

  private GPSSoundPoolHelper() {
    soundPool = null;
    loaded = false;
  }

  private synchronized void playWhenLoaded(@NonNull Context context, SoundAction action) {
    if (soundPool == null) {
      final AudioAttributes audioAttributes =
          new AudioAttributes.Builder()
              .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
              .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
              .build();
      soundPool =
          new SoundPool.Builder().setAudioAttributes(audioAttributes).setMaxStreams(maxStreams).build();
      // A fresh pool needs its own load, so a flag left true before release is cleared here.
      loaded = false;
      soundPool.setOnLoadCompleteListener(
          (soundPool1, sampleId, status) -> onLoadComplete(action, soundPool1, sampleId, status));
      soundId = soundPool.load(context, R.raw.gps_bip_gps, 1);
    } else {
      if (loaded) {
        action.apply(soundPool, soundId);
      }
    }
  }

  private void playSound(SoundPool soundPool, int soundId) {
    if (soundPool != null) {
      // Full volume on both channels, lowest priority, no loop, normal rate.
      streamId = soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
    }
  }

  private void onLoadComplete(
      SoundAction action, SoundPool soundPool, int soundId, int status) {
    loaded = true;
    action.apply(soundPool, soundId);
  }

  public static GPSSoundPoolHelper getInstance() {
    if (instance == null) {
      instance = new GPSSoundPoolHelper();
    }
    return instance;
  }

  public void pause() {
    if (soundPool != null) {
      soundPool.autoPause();
    }
  }

  public synchronized void playBipSound(Context context) {
    playWhenLoaded(context, this::playSound);
  }

  public synchronized void release() {
    if (soundPool != null) {
      soundPool.release();
      soundPool = null;
    }
  }

  public void resume() {
    if (soundPool != null) {
      soundPool.autoResume();
    }
  }

  public void stop() {
    if (soundPool != null) {
      soundPool.stop(streamId);
    }
  }
}
