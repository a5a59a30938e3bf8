/*
 * Streams activity probability readings from a source, turns each reading's probabilities into
 * activity records, and inserts them through the DAO as one list per reading. The constructor
 * hands the source's status stream to the toggle base class, and createWork supplies the work that
 * class runs. When the reading stream ends, by completion or by error, one more upload runs for
 * the EMPTY reading and blocks the terminating thread until it finishes.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Observable;

import java.time.Instant;

public class ActivityTracker extends AbstractToggleService {

	private final MotionActivityDao activityUploader;

	private final TransitNodeSource activitySource;

	public ActivityTracker(
			MonitorStateDao monitorStateDao,
			InstantSupplier instantSupplier,
			TransitNodeSource activitySource,
			MotionActivityDao activityUploader) {
		// The status stream of the source is handed to the toggle base class.
		super("activity", monitorStateDao, instantSupplier, activitySource::getStatus);
		this.activitySource = activitySource;
		this.activityUploader = activityUploader;
	}

	@Override
	public Completable createWork() {
		// Each reading becomes a deferred Completable, so its time and records are built only when
		// flatMapCompletable subscribes to it; doOnTerminate fires on completion and on error, but
		// not on disposal.
		return activitySource.getExitInfos()
				.flatMapCompletable(probabilities -> processActivityDeferred(probabilities))
				.doOnTerminate(() -> flushActivities());
	}

	@CheckResult
	private Completable processActivityDeferred(ActivityProbabilities probabilities) {
		return Completable.defer(() -> uploadActivities(probabilities));
	}

	private void flushActivities() {
		// blockingAwait holds the thread that ended the stream until this insert finishes, and
		// rethrows if the insert fails.
		processActivityDeferred(ActivityProbabilities.EMPTY).blockingAwait();
	}

	/**
	 * All probabilities of one reading share a single "now", so they get the same recorded time;
	 * toList always emits, so a reading with no probabilities still calls insertUserActivities
	 * with an empty list.
	 */
	private CompletableSource uploadActivities(ActivityProbabilities probabilities) {
		Instant now = provider.getInstant();
		return Observable.fromIterable(probabilities.getProbabilities())
				.map(probability -> toActivityRecord(probabilities, now, probability))
				.toList()
				.flatMapCompletable(activityUploader::insertUserActivities);
	}

	private static UserActivity2 toActivityRecord(
			ActivityProbabilities probabilities,
			Instant now,
			ActivityProbabilities.ActivityProbability probability) {
		// The created timestamp is used only when it is strictly after the epoch; a reading
		// created at Instant.EPOCH gets timestamp equal to its recorded time, both "now".
		return new UserActivity2.Builder(probability.getActivity())
				.withTimestamp(probabilities.getCreatedTimestamp().isAfter(Instant.EPOCH) ? probabilities.getCreatedTimestamp() : now)
				.withRecordedTime(now)
				.withConfidence(probability.getConfidence())
				.build();
	}
}
