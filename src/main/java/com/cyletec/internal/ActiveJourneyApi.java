package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit resolves the relative path against its base URL; the request is sent only on
 * subscription.
 */
public interface ActiveJourneyApi {
  /**
   * Submits an event that informs about Active Journey activity.
   *
   * @param payload - Active journey {@link LegEventPayload}
   * @return {@link Completable} representing a result from server
   */
  @POST("v1/facts/active-journey")
  @CheckResult
  Completable submitActiveJourney(@Body LegEventPayload payload);
}
