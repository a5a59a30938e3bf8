/*
 * Declares RxJava access to a monitoring configuration, with read methods for its stored values
 * and a fluent editor for changing them. Editor setters return the editor so calls can be chained,
 * and they end in apply(), whose Completable must be used by the caller. isActive is derived from
 * getStartedAt alone.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import com.cyletec.model.api.data.MonitoringStrategy;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.time.Duration;
import java.time.Instant;

public interface MonitoringConfig {

	interface MonitoringConfigEditor {

		MonitoringConfigEditor setEnabled(boolean enabled);

		MonitoringConfigEditor setStrategy(MonitoringStrategy strategy);

		MonitoringConfigEditor setWindow(Instant startTime, Duration duration);

		MonitoringConfigEditor setStartTime(Instant startTime);

		MonitoringConfigEditor setSessionId(String sessionId);

		MonitoringConfigEditor setApiKey(String apiKey);

		@CheckResult
		Completable apply();
	}

	/**
	 * Maps any start instant to TRUE, so isActive ignores the instant's actual value.
	 */
	private static Boolean alwaysTrue(Instant i) {
		return Boolean.TRUE;
	}

	/**
	 * A present start time maps to true, and an empty Maybe falls back to false. getEndedAt is not
	 * consulted, so a stored end time does not change the result.
	 */
	default Single<Boolean> isActive() {
		return getStartedAt()
				.<Boolean>map(MonitoringConfig::alwaysTrue)
				.defaultIfEmpty(false);
	}

	Flowable<AppConfig2> observeEvents();

	MonitoringConfigEditor edit();

	Maybe<Instant> getStartedAt();

	Single<MonitoringStrategy> getStrategy();

	Maybe<String> getSessionId();

	Maybe<String> getApiKey();

	Maybe<Instant> getEndedAt();

	@CheckResult
	Completable reset();
}
