/*
 * Contract for location and sensing state. Conditions are exposed as Flowables of boolean changes
 * and as immediate boolean queries, and a Completable enables sensors for a given context. The
 * static helper checks one runtime permission.
 */
package com.cyletec.internal;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.core.content.ContextCompat;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

public interface LocationStatus {

  Flowable<Boolean> observeRunning();

  Flowable<Boolean> observeIdle();

  Flowable<Boolean> observeStable();

  Flowable<Boolean> observeMoving();

  Flowable<Boolean> observeEnabled();

  Flowable<Boolean> observeConnected();

  Flowable<Boolean> observeSupported();

  Flowable<Boolean> observeAvailability();

  Flowable<Boolean> observeStatus();

  Flowable<Boolean> observeActive();

  Flowable<Boolean> observeGranted();

  @CheckResult
  Completable enableSensors(Context context);

  boolean isPaused();

  boolean isScanning();

  boolean isIdle();

  boolean isEnabled();

  boolean isConnected();

  boolean isSupported();

  boolean isActive();

  boolean isGranted();

  boolean isReady();

  boolean isGooglePlayServiceAvailable();

  boolean isRunning();

  boolean isCharging();

  /**
   * Returns true only for PERMISSION_GRANTED. Every other result yields false.
   */
  static boolean hasPermission(Context context, String permission) {
    return ContextCompat.checkSelfPermission(context, permission) == PERMISSION_GRANTED;
  }
}
