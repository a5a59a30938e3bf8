/*
 * Turns activity recognition broadcasts into two shared Flowables, one of user activity events and
 * one of activity transition events. onReceive makes sure the SDK is initialized, has the
 * recognition service parse the same intent both ways, and pushes each non-null result into its
 * own static PublishSubject. Each Flowable relays its subject on the io scheduler while it has
 * subscribers, connecting on the first and disconnecting after the last. Events published while a
 * stream has no subscriber are lost. Unlike the scan stream, these streams do not toggle the
 * component; callers use setEnabledAsync for that.
 */
package com.cyletec.service.source;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.CheckResult;

import com.cyletec.internal.ActivityTracker2;
import com.cyletec.service.VibeService;
import com.cyletec.support.VibeActivityRecognitionServiceProvider;
import com.cyletec.support.common.UserActivityEvent;
import com.cyletec.support.common.UserActivityTransitionEvent;
import com.cyletec.support.common.VibeActivityRecognitionService;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Arrays;

/**
 * Receives user activity and activity transition events delivered through a pending intent.
 */
public class GmsActivityRecognitionBroadcastReceiver extends BroadcastReceiver {

  private static final String TAG = "GmsActivityRecognitionBroadcastReceiver";
  /**
   * Both subjects are static PublishSubjects, so events reach only the observers subscribed at
   * that moment.
   */
  private static final PublishSubject<UserActivityEvent> activityEvents =
      PublishSubject.create();
  private static final PublishSubject<UserActivityTransitionEvent> transitionEvents =
      PublishSubject.create();
  /**
   * LATEST keeps only the newest undelivered event for a slow consumer. publish().refCount(1)
   * shares a single subject subscription among all subscribers and does not replay past events to
   * late ones.
   */
  private static final Flowable<UserActivityEvent> activityEventStream =
      Flowable.create(GmsActivityRecognitionBroadcastReceiver::subscribeToActivityEvents,
          BackpressureStrategy.LATEST)
          .publish().refCount(1);
  private static final Flowable<UserActivityTransitionEvent> transitionEventStream =
      Flowable.create(GmsActivityRecognitionBroadcastReceiver::subscribeToTransitionEvents,
          BackpressureStrategy.LATEST)
          .publish().refCount(1);

  public static PendingIntent createPendingIntent(Context context) {
    return PendingIntent.getBroadcast(context, 0,
        new Intent(context, GmsActivityRecognitionBroadcastReceiver.class),
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
  }

  /**
   * Only onNext and onError are forwarded to the emitter.
   */
  private static void subscribeToActivityEvents(FlowableEmitter<UserActivityEvent> emitter) {
    final Disposable eventDisposable = activityEvents.hide()
        .observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())
        .subscribe(emitter::onNext, emitter::onError);
    // When refCount disconnects, disposing the emitter unsubscribes from the subject.
    emitter.setDisposable(eventDisposable);
  }

  @Override public void onReceive(Context context, Intent intent) {
    intent.getAction();
    if (intent.getExtras() != null) {
      Arrays.toString(intent.getExtras().keySet().toArray());
    }

    // Initialization runs before the service is requested.
    VibeService.ensureSdkInitialized(context);

    final VibeActivityRecognitionService vibeActivityRecognitionService =
        VibeActivityRecognitionServiceProvider.provideVibeActivityRecognitionService(context, createPendingIntent(context));

    // One intent may yield both kinds of event, so each kind is checked and published on its own.
    UserActivityEvent userActivityEvent = vibeActivityRecognitionService.fromUserActivityIntent(intent);
    if (userActivityEvent != null) {
      activityEvents.onNext(userActivityEvent);
    }

    UserActivityTransitionEvent userActivityTransitionEvent = vibeActivityRecognitionService.fromActivityTransitionIntent(intent);
    if (userActivityTransitionEvent != null) {
      Arrays.toString(userActivityTransitionEvent.getTransitions().toArray());
      transitionEvents.onNext(userActivityTransitionEvent);
    }
  }

  public static Flowable<UserActivityTransitionEvent> getTransitionEventStream() {
    return transitionEventStream;
  }

  @CheckResult
  public static Completable setEnabledAsync(boolean enabled) {
    return ActivityTracker2.observeContext()
        .flatMapCompletable(context -> applyEnabledStateCompletable(enabled, context));
  }

  public static boolean isComponentEnabled(Context context) {
    final ComponentName componentName =
        new ComponentName(context, GmsActivityRecognitionBroadcastReceiver.class);
    final PackageManager packageManager = context.getPackageManager();
    // Only an explicit ENABLED state counts; the manifest default returns false.
    return packageManager.getComponentEnabledSetting(componentName)
        == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
  }

  private static void applyEnabledState(Context context, boolean enabled) {
    setComponentEnabled(context, enabled);
  }

  private static CompletableSource applyEnabledStateCompletable(boolean enabled, Context context) {
    return Completable.fromAction(() -> applyEnabledState(context, enabled));
  }

  static void setComponentEnabled(Context context, boolean enabled) {
    final ComponentName receiver =
        new ComponentName(context, GmsActivityRecognitionBroadcastReceiver.class);
    final PackageManager pm = context.getPackageManager();
    final int state = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
    final int flags = PackageManager.DONT_KILL_APP;
    // DONT_KILL_APP keeps the app process running while the state changes.
    pm.setComponentEnabledSetting(receiver, state, flags);
  }

  /**
   * Works the same way as subscribeToActivityEvents, but for the transition subject.
   */
  private static void subscribeToTransitionEvents(FlowableEmitter<UserActivityTransitionEvent> emitter) {
    final Disposable eventDisposable = transitionEvents.hide()
        .observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())
        .subscribe(emitter::onNext, emitter::onError);
    emitter.setDisposable(eventDisposable);
  }

  public static Flowable<UserActivityEvent> getActivityEventStream() {
    return activityEventStream;
  }
}
