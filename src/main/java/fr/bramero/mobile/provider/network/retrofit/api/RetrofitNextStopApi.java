/*
 * Implements NextStopApi through its single method, getNextStops, and holds no fields or other
 * state.
 */
package fr.bramero.mobile.provider.network.retrofit.api;

import fr.bramero.mobile.data.models.nextstop.NextStopsOnLineList;
import fr.bramero.mobile.provider.network.api.NextStopApi;

public class RetrofitNextStopApi implements NextStopApi {

    @Override
    public NextStopsOnLineList getNextStops() {
        return null;
    }
}
