/*
 * Filters the activity stream's exit infos down to walking and running events, converts each into
 * a transition record and inserts them one by one. The base toggle service receives the toggle
 * name, cooldown store, clock and the status supplier.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Completable;

/**
 * Stores walking and running events as activity transitions while the "walking" toggle runs.
 * The activity stream's status drives the toggle.
 */
public class WalkingActivityRecorder extends AbstractToggleService {
  private final EoRepository activityStream;
  private final MotionActivityDao walkingStore;

  public WalkingActivityRecorder(MonitorStateDao cooldownStore, InstantSupplier clock, EoRepository activityStream,
      MotionActivityDao walkingStore) {
    // A method reference is passed, so the base class reads the stream's status on demand rather
    // than once.
    super("walking", cooldownStore, clock, activityStream::getStatus);
    this.activityStream = activityStream;
    this.walkingStore = walkingStore;
  }

  @Override
  public Completable createWork() {
    return activityStream
        .getExitInfos()
        .filter(WalkingActivityRecorder::isWalking)
        .map(WalkingActivityRecorder::toSegment)
        .flatMapCompletable(walkingStore::insertUserActivityTransition);
  }

  private static UserActivityTransition2 toSegment(TimestampedEvent detectedActivity) {
    return new UserActivityTransition2(
       detectedActivity.getTimestamp(),
       detectedActivity.getType(),
       detectedActivity.getEvent()
    );
  }

  private static boolean isWalking(TimestampedEvent detectedActivity) {
    // Only WALKING and RUNNING pass; every other activity type is dropped before conversion.
    return ActivityType.WALKING == detectedActivity.getType() ||
        ActivityType.RUNNING == detectedActivity.getType();
  }
}
