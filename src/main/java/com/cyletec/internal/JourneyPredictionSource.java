/*
 * Deprecated for removal; supplies journey predictions as one list in a Single.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.journey.prediction.JourneyPrediction;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

@Deprecated(forRemoval = true)
public interface JourneyPredictionSource {

	Single<List<JourneyPrediction>> getPredictions();
}
