/*
 * Fetches journey predictions for a position. It builds query parameters from the latitude, the
 * longitude and the current time from the injected clock, sends them through the API client, and
 * unwraps the data from each response. The two steps meet in predictJourneys, which builds the map
 * when it is called and returns the client's Single.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.journey.prediction.JourneyPrediction;
import com.cyletec.model.domain.place.GeoPosition;

import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * Requests journey predictions for a position, stamped with the current time.
 *
 * @deprecated scheduled for removal.
 */
@Deprecated(forRemoval = true)
public class JourneyPredictionService implements JourneyPredictionProvider2 {

    @VisibleForTesting
    static final String KEY_LATITUDE = "latitude";
    @VisibleForTesting
    static final String KEY_LONGITUDE = "longitude";
    @VisibleForTesting
    static final String KEY_TIMESTAMP = "timestamp";

    /**
     * Client that receives the built parameter map and returns the wrapped prediction list.
     */
    private final JourneyPredictionApi apiClient;

    /**
     * Clock read once per built parameter map for the timestamp entry.
     */
    private final InstantSupplier timeSource;

    public JourneyPredictionService(JourneyPredictionApi apiClient, InstantSupplier timeSource) {
        this.apiClient = apiClient;
        this.timeSource = timeSource;
    }

    @VisibleForTesting
    public Map<String, String> buildQueryParams(GeoPosition geoPosition) {
        // A null position gives an empty map, so the request carries no parameters and the clock
        // is never read.
        ConcurrentHashMap<String, String> ret = new ConcurrentHashMap<>();

        if (geoPosition != null) {
            // The time is taken when the map is built, which is when predictJourneys is called,
            // not when the Single is subscribed.
            ret.put(KEY_TIMESTAMP, Long.toString(timeSource.getInstant().toEpochMilli()));
            // Coordinates use Double.toString, so latitude 52.5 is sent as "52.5".
            ret.put(KEY_LATITUDE, Double.toString(geoPosition.getLat()));
            ret.put(KEY_LONGITUDE, Double.toString(geoPosition.getLon()));
        }
        return ret;
    }

    @Override
    public Single<List<JourneyPrediction>> predictJourneys(GeoPosition lastPosition) {
        // Each response is reduced to its data list through DataWrapper.getData.
        return apiClient.getJourneyPredictions(buildQueryParams(lastPosition))
            .map(DataWrapper::getData);
    }
}
