/*
 * Single-method contract that sends batches of readings and reports the outcome as a Completable.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;

import java.util.List;

@FunctionalInterface
public interface EventBatchSender {

	@CheckResult Completable send(List<List<ProximityReading>> events);
}
