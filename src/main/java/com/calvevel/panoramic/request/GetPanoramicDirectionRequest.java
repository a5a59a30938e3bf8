/*
 * Fetches a PanoramicDirection for a pano id and target coordinates: Params builds the URL from
 * both through OutdoorUrlProvider, getRequest issues an OkHttp GET, and parseResponse maps the
 * JSON body onto PanoramicDirection with Gson.
 */
package com.calvevel.panoramic.request;

import com.google.gson.Gson;
import com.calvevel.common.model.LatLng;
import com.calvevel.legacy.requests.CalvevelResponse;
import com.calvevel.panoramic.OutdoorUrlProvider;
import com.calvevel.panoramic.PanoramicDirection;

import okhttp3.Request;

import org.jetbrains.annotations.NotNull;

public class GetPanoramicDirectionRequest extends PanoramicRequest<PanoramicDirection> {

    private final Params params;

    GetPanoramicDirectionRequest(Params aParams) {
        this.params = aParams;
    }

    @NotNull
    @Override
    protected Request getRequest() {
        return new Request.Builder()
            .url(params.buildUrl())
            .build();
    }

    @Override
    protected PanoramicDirection parseResponse(CalvevelResponse response) {
        // Unlike the descriptor requests, the body is read as a single object rather than an
        // array, and no element count is checked.
        Gson gson = new Gson();
        return gson.fromJson(response.getJsonBody(), PanoramicDirection.class);
    }

    public static class Params {

        private String panoId;

        private LatLng coordinates;

        public Params(String aPanoId, LatLng aCoordinates) {
            panoId = aPanoId;
            coordinates = aCoordinates;
        }

        String buildUrl() {
            return OutdoorUrlProvider.getJsonDirectionUrl(panoId, coordinates);
        }

        public String getCacheKey() {
            // Joins both inputs with " | ", so the key changes if either one does; a null part
            // prints as "null".
            return panoId + " | " + coordinates;
        }
    }
}
