/*
 * Fetches the descriptor of the panoramic at given coordinates: Params builds the URL through
 * OutdoorUrlProvider, getRequest wraps it in an OkHttp GET, and parseResponse turns the JSON body
 * into one PanoramicDescriptor.
 */
package com.calvevel.panoramic.request;

import androidx.annotation.NonNull;

import com.calvevel.common.model.LatLng;
import com.calvevel.legacy.requests.CalvevelResponse;
import com.calvevel.panoramic.OutdoorUrlProvider;
import com.calvevel.panoramic.model.PanoramicDescriptor;
import com.calvevel.panoramic.model.PanoramicGsonParser;

import okhttp3.Request;

public final class GetDescriptorFromCoordinatesUrlRequest extends PanoramicRequest<PanoramicDescriptor> {

    private final Params params;

    GetDescriptorFromCoordinatesUrlRequest(Params aParams) {
        this.params = aParams;
    }

    @NonNull
    @Override
    protected Request getRequest() {
        return new Request.Builder()
            .url(params.buildUrl())
            .build();
    }

    @Override
    protected PanoramicDescriptor parseResponse(CalvevelResponse response) {
        // Throws IllegalArgumentException unless the response holds exactly one descriptor.
        return PanoramicGsonParser.parseDescriptor(response.getJsonBody());
    }

    public static class Params {

        private final LatLng coordinates;

        public Params(LatLng aCoordinates) {
            coordinates = aCoordinates;
        }

        String buildUrl() {
            return OutdoorUrlProvider.getJsonDescriptorFromCoordinatesUrl(coordinates);
        }

        /**
         * The coordinates' toString is the key, which PanoramicDownloadManager prefixes to form
         * the request id.
         */
        public String getCacheKey() {
            return coordinates.toString();
        }
    }
}
