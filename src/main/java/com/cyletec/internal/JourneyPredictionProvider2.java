/*
 * Declares a deprecated, for-removal contract that asynchronously returns a list of journey
 * predictions for a given position.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.journey.prediction.JourneyPrediction;
import com.cyletec.model.domain.place.GeoPosition;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

@Deprecated(forRemoval = true)
public interface JourneyPredictionProvider2 {
    Single<List<JourneyPrediction>> predictJourneys(GeoPosition position);
}
