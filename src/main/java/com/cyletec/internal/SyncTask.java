package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface SyncTask {

	String getName();

	/**
	 * @return Current state of task
	 */
	Single<ServiceState> getStatus();

	/**
	 * Starts the task's work
	 */
	@CheckResult
	Completable start();

	/**
	 * Flushes the task's pending work; completes immediately by default
	 *
	 * @return Work to perform
	 */
	@CheckResult
	default Completable flush() {
		return Completable.complete();
	}

	/**
	 * Stops the task's work
	 */
	@CheckResult
	Completable stop();

	@CheckResult
	Completable restart();
}
