/*
 * Declares reactive load and save operations for the disruption notification state: three
 * Single-returning lookups (current, at a given date-time, or by acknowledged flag) and a
 * Completable save whose result must be subscribed.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.cyletec.model.domain.journey.notification.DisruptionNotificationState;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.time.LocalDateTime;

public interface DisruptionNotificationRepository {

    @NonNull
    Single<DisruptionNotificationState> load();

    @NonNull
    Single<DisruptionNotificationState> loadAt(@NonNull final LocalDateTime dateTime);

    @NonNull
    Single<DisruptionNotificationState> loadAcknowledged(final boolean acknowledged);

    @CheckResult
    @NonNull
    Completable save(@NonNull final DisruptionNotificationState state);
}
