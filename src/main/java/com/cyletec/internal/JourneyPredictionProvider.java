/*
 * Deprecated adapter that predicts journeys from the current position by chaining two sources: the
 * last location no older than five seconds is converted to a geo position and passed to
 * JourneyPredictionProvider2, with an empty location result given to RxUtils.errorIfEmpty under
 * the "Current location not known" message.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.journey.prediction.JourneyPrediction;

import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Deprecated(forRemoval = true)
public class JourneyPredictionProvider implements JourneyPredictionSource {

    private final JourneyPredictionProvider2 predictionSource;
    private final LocationProvider locationSource;

    public JourneyPredictionProvider(
            JourneyPredictionProvider2 predictionSource,
            LocationProvider locationSource
    ) {
        this.predictionSource = predictionSource;
        this.locationSource = locationSource;
    }

    @Override
    public Single<List<JourneyPrediction>> getPredictions() {
        return RxUtils.errorIfEmpty(
                "Current location not known",
                locationSource.lastLocationWithin(5L, TimeUnit.SECONDS)
                        .map(LocationUtils::toGeoPosition)
                        .flatMapSingle(predictionSource::predictJourneys)
        );
    }
}
