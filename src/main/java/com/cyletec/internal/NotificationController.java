/*
 * Contract for showing and hiding a notification and for leaving foreground state. Each action is
 * returned as a Completable that does nothing until subscribed.
 */
package com.cyletec.internal;

import android.app.Notification;
import android.content.Context;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;

/**
 * Takes care of notification handling.
 */
public interface NotificationController {

  Context getContext2();

  @CheckResult
  Completable hideNotification();

  @CheckResult
  Completable showNotification(Notification notification);

  @CheckResult
  Completable stopForeground();
}
