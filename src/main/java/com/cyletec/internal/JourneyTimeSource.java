/*
 * Exposes journey timing reactively: current, first and optional last timestamps, a stream of
 * timestamps, an active flag and the optional last termination event.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;

public interface JourneyTimeSource {

	Single<Instant> getCurrentTimestamp();

	Flowable<Instant> observeTimestamps();

	Single<Instant> getFirstTimestamp();

	Maybe<Instant> getLastTimestamp();

	Single<Boolean> isActive();

	Maybe<AppTerminationEvent> getLastEvent();
}
