package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;

/**
 * Stores the most likely activity of each activity recognition update as a user motion record,
 * with the update's own created and recorded times. The EMPTY placeholder, which has epoch
 * timestamps, is not stored.
 */
public class MotionDetector extends AbstractToggleService {

	private final TransitNodeSource activitySource;

	private final MotionActivityDao motionStore;

	public MotionDetector(
			MonitorStateDao monitorStateDao,
			InstantSupplier instantSupplier,
			TransitNodeSource activitySource,
			MotionActivityDao motionStore) {
		super("motion", monitorStateDao, instantSupplier, activitySource::getStatus);
		this.activitySource = activitySource;
		this.motionStore = motionStore;
	}

	@Override
	public Completable createWork() {
		return activitySource.getExitInfos()
				.filter(probabilities -> probabilities != ActivityProbabilities.EMPTY)
				.concatMapCompletable(this::storeMostLikely);
	}

	@CheckResult
	private Completable storeMostLikely(ActivityProbabilities probabilities) {
		final ActivityProbabilities.ActivityProbability mostLikely = probabilities.getMostLikely();
		return motionStore.insertUserMotion(new UserMotionActivity(
				probabilities.getCreatedTimestamp(),
				mostLikely.getActivity(),
				probabilities.getRecordedTimestamp(),
				mostLikely.getConfidence()));
	}
}
