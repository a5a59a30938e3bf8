/*
 * Contract for uploading proximity readings as Completables: pending ones, those after a
 * checkpoint, pre-grouped batches, or a flat list.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;

import java.time.Instant;
import java.util.List;

public interface DataUploader {

	@CheckResult Completable uploadPending();

	@CheckResult Completable uploadSince(Instant checkpoint);

	@CheckResult Completable uploadBatches(List<List<ProximityReading>> readingBatches);

	@CheckResult Completable uploadEvents(List<ProximityReading> events);
}
