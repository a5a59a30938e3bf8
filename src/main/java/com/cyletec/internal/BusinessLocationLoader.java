package com.cyletec.internal;

import com.cyletec.model.domain.campaign.Community;
import com.cyletec.model.domain.place.BusinessLocation;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface BusinessLocationLoader {

    /**
     * Same as loadBusinessLocationsLimited, but the caller gives no limit.
     */
    Single<List<BusinessLocation>> loadBusinessLocations(List<Community> communities);

    /**
     * Loads the business locations for the supplied communities, limiting how many are loaded.
     *
     * @param communities The communities used to select the locations.
     * @param limit       The maximum number of locations being loaded.
     * @return The {@link Single} emitting the loaded locations.
     */

    Single<List<BusinessLocation>> loadBusinessLocationsLimited(List<Community> communities, int limit);
}
