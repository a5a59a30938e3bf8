package com.cyletec.internal;

import com.cyletec.model.domain.journey.prediction.JourneyPrediction;

import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Retrofit interface marked for removal. Entries of queryCriteria are sent as query parameters on
 * GET v1/journey-predictions.
 */
@Deprecated(forRemoval = true)
public interface JourneyPredictionApi {

    /**
     * Fetches the list of {@link JourneyPrediction}s fulfilling the given query criteria.
     *
     * @param queryCriteria Criteria used for querying {@link JourneyPrediction}s that
     *                      will be forwarded to server.
     * @return list of available journey predictions
     */
    @GET("v1/journey-predictions")
    Single<DataWrapper<List<JourneyPrediction>>> getJourneyPredictions(
            @QueryMap Map<String, String> queryCriteria);
}
