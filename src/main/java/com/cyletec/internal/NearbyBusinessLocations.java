/*
 * Loads business locations near the device for a list of communities. It gets the current location
 * and converts it to a GeoPosition, then builds a request with the community ids and an optional
 * limit. The place data source then answers with the matching locations.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.campaign.Community;
import com.cyletec.model.domain.place.BusinessLocation;
import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.command.BusinessLocationRequest;

import io.reactivex.rxjava3.core.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class NearbyBusinessLocations implements BusinessLocationLoader {

    private final LocationProvider locationSource;
    private final PlaceDataSource businessLocationClient;

    public NearbyBusinessLocations(LocationProvider locationSource,
                                   PlaceDataSource businessLocationClient) {
        this.locationSource = locationSource;
        this.businessLocationClient = businessLocationClient;
    }

    @Override
    public Single<List<BusinessLocation>> loadBusinessLocations(List<Community> communities) {
        // A limit of -1 falls into the limit <= 0 branch of buildRequest, so the request carries
        // no limit.
        return loadBusinessLocationsLimited(communities, -1);
    }

    @Override
    public Single<List<BusinessLocation>> loadBusinessLocationsLimited(List<Community> communities, int limit) {
        // With no communities there is nothing to search, so an empty list is returned at once and
        // the device location is never requested.
        if (communities.isEmpty()) {
            return Single.just(Collections.emptyList());
        }

        // The five-second timeout covers only the location lookup and its conversion. If it fires,
        // the fallback Single fails with IllegalStateException and no request is built or sent.
        return ErrorReporter.orError("Current location can not be determined check permissions" +
                " and settings", locationSource.currentLocation()
                .map(LocationUtils::toGeoPosition))
                .timeout(5, TimeUnit.SECONDS, AxonExecutors.getTimeoutScheduler(),
                        Single.error(new IllegalStateException("Failed to get current location of device in a timely manner")))
                .map(currentPosition -> buildRequest(limit, communities, currentPosition))
                .flatMap(businessLocationClient::findBusinessLocations);
    }

    private static BusinessLocationRequest buildRequest(int limit, List<Community> communities, GeoPosition currentPosition) {
        // For example, limit 10 uses the two-argument builder, while limit 0 or -1 uses the
        // one-argument builder without a limit.
        BusinessLocationRequest.Builder builder = limit <= 0
                ? new BusinessLocationRequest.Builder(currentPosition)
                : new BusinessLocationRequest.Builder(currentPosition, limit);

        List<String> communityIDs = communities
                .stream().map(Community::getId).collect(Collectors.toList());
        return builder.withCommunityIds(communityIDs).build();
    }
}
