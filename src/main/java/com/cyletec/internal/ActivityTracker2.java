package com.cyletec.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.IntRange;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Tracks the activities of the application and whether any of them is in the foreground. Available once
 * {@link #initialize} has been called.
 */
public final class ActivityTracker2 {

  /**
   * Maps each activity to visible: false after create and pre-pause, true after start and resume.
   * The entry is removed on stop or destroy.
   */
  private final Map<Activity, Boolean> activityVisibility = new ConcurrentHashMap<>(4);
  /**
   * Starts false, and new subscribers receive the current value immediately.
   */
  private final BehaviorSubject<Boolean> foregroundState = BehaviorSubject.createDefault(false);
  /**
   * Subscribers see only activities started or resumed after they subscribe.
   */
  private final PublishSubject<Activity> resumedActivities = PublishSubject.create();
  private static final String TAG = "s0";
  private final Application application;
  private final ActivityCallbacks lifecycleCallbacks = new ActivityCallbacks();
  private static ActivityTracker2 instance;
  public static final int DEFAULT_STATE_CODE = 0;

  /**
   * Initializes the tracking process.
   *
   * @param context any valid context in the application
   */
  public static void initialize(Context context) {
    // Only the first call creates the tracker; later calls, and their contexts, are ignored.
    synchronized (ActivityTracker2.class) {
      if (instance == null) {
        instance = new ActivityTracker2(context);
      }
    }
  }

  private ActivityTracker2(Context context) {
    // Holds the application rather than the given context, so no activity is retained.
    application = (Application) context.getApplicationContext();
    application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
  }

  private void unregisterCallbacks() {
    application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
  }

  private static MaybeSource<ActivityTracker2> instanceMaybe() {
    return RxUtils.fromNullable(ActivityTracker2::currentInstance);
  }

  private static ActivityTracker2 currentInstance() {
    synchronized (ActivityTracker2.class) {
      return instance;
    }
  }


  /**
   * Emits the application context if the tracker has been initialized.
   *
   * @return the application context
   */
  public static Maybe<Context> observeContext() {
    return Maybe.defer(ActivityTracker2::instanceMaybe)
        .map(ActivityTracker2::appContextOf);
  }

  private static Context appContextOf(ActivityTracker2 a) {
    return a.application.getApplicationContext();
  }

  /**
   * Observes whether any activity of the application is in the foreground.
   *
   * @return a flowable emitting true while some activity is in the foreground and false otherwise
   */
  public static Flowable<Boolean> observeForeground() {
    // The debounce absorbs the brief false emitted while switching between activities. An
    // uninitialized tracker yields a single false.
    return awaitInstance()
        .flatMapObservable(ActivityTracker2::foregroundStates)
        .observeOn(Schedulers.io())
        .debounce(100, TimeUnit.MILLISECONDS)
        .distinctUntilChanged()
        .toFlowable(BackpressureStrategy.LATEST)
        .defaultIfEmpty(false);
  }

  private static ObservableSource<Boolean> foregroundStates(ActivityTracker2 a) {
    return a.foregroundState;
  }

  private static MaybeSource<ActivityTracker2> instanceSource() {
    return RxUtils.fromNullable(ActivityTracker2::currentInstanceSync);
  }

  private static ActivityTracker2 currentInstanceSync() {
    synchronized (ActivityTracker2.class) {
      return ActivityTracker2.instance;
    }
  }

  private static Maybe<ActivityTracker2> awaitInstance() {
    return Maybe.defer(ActivityTracker2::instanceSource);
  }

  private static SingleSource<Activity> waitForActivity(ActivityTracker2 a) {
    var currently = Maybe.defer(() -> findVisibleActivity(a));
    var next =
        a.resumedActivities.firstElement();
    // Whichever comes first wins: a currently visible activity, looked up at subscription, or the
    // next one to start or resume.
    return Maybe.mergeArray(currently, next)
        .firstOrError();
  }

  private static MaybeSource<Activity> findVisibleActivity(ActivityTracker2 a) {
    return Maybe.fromOptional(a
        .activityVisibility
        .entrySet()
        .stream()
        .filter(Map.Entry::getValue)
        .findAny()
        .map(Map.Entry::getKey));
  }

  /**
   * Emits an activity that is currently visible or, if there is none, the next one to start or resume. The result is
   * delivered on the IO scheduler.
   *
   * @return the activity
   */
  public static Single<Activity> observeResumedActivity() {
    // Fails with "Must call create" when initialize has not run.
    return ErrorReporter
        .orError("Must call create", awaitInstance())
        .flatMap(ActivityTracker2::waitForActivity)
        .observeOn(Schedulers.io());
  }

  /**
   * Same as {@link #observeResumedActivity()}, but fails when no activity arrives within the given time.
   *
   * @param duration time for the timeout, must be greater than zero
   * @param unit     time unit to apply
   * @return an activity that is in the foreground.
   */
  public static Single<Activity> observeResumedActivityWithin(
      @IntRange(from = 1) long duration, TimeUnit unit
  ) {
    return observeResumedActivity().timeout(duration, unit, AxonExecutors.getTimeoutScheduler());
  }

  /**
   * Aggregates all activity callbacks.
   */
  public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Activities started but not yet stopped.
     */
    int startedCount;

    private ActivityCallbacks() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      activityVisibility.put(activity, false);
    }

    @Override
    public void onActivityStarted(Activity activity) {
      activityVisibility.put(activity, true);
      startedCount++;
      resumedActivities.onNext(activity);
      foregroundState.onNext(true);
    }

    @Override
    public void onActivityResumed(Activity activity) {
      activityVisibility.put(activity, true);
      resumedActivities.onNext(activity);
      foregroundState.onNext(true);
    }

    @Override
    public void onActivityPrePaused(Activity activity) {
      // When the last started activity begins pausing, foreground turns false before it stops.
      if (startedCount == 1) {
        foregroundState.onNext(false);
      }
      activityVisibility.put(activity, false);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
      startedCount--;
      // Reaching zero means no activity is started, so the app is in the background.
      if (startedCount == 0) {
        foregroundState.onNext(false);
      }
      activityVisibility.remove(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
      activityVisibility.remove(activity);
    }
  }
}
