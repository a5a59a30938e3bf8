package com.cyletec.support.common;

import android.content.Intent;

import io.reactivex.rxjava3.core.Completable;

import java.util.List;

/**
 * Obtained through VibeActivityRecognitionServiceProvider, which passes each implementation the
 * callback PendingIntent. The two from...Intent methods turn intents sent by the system into
 * events, and each request method has a matching remove method.
 */
public interface VibeActivityRecognitionService {

  /**
   * Extracts the {@link UserActivityTransitionEvent} from an intent sent by the system for {@link
   * VibeActivityRecognitionService#requestAllActivityTransitionUpdates()} call.
   */
  UserActivityTransitionEvent fromActivityTransitionIntent(Intent intent);

  /**
   * Extracts the {@link UserActivityEvent} from an intent sent by the system for {@link
   * VibeActivityRecognitionService#requestUserActivityUpdates(int)} call.
   */
  UserActivityEvent fromUserActivityIntent(Intent intent);

  /**
   * Gets the name of the {@link VibeActivityRecognitionService} implementation.
   */
  String getName();

  /**
   * Gets the list of {@link UserActivityType}s supported for transition updates.
   */
  List<UserActivityType> getSupportedTransitionUserActivityTypes();

  /**
   * Removes all activity transition updates.
   */
  Completable removeAllActivityTransitionUpdates();

  /**
   * Removes the user activity updates that were requested via {@link
   * #requestUserActivityUpdates(int)}.
   */
  Completable removeUserActivityUpdates();

  /**
   * Request updates for all supported {@link UserActivityTransition}.
   */
  Completable requestAllActivityTransitionUpdates();

  /**
   * Request user activity updates.
   */
  Completable requestUserActivityUpdates(int detectionInterval);
}
