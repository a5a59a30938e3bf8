/*
 * Fetches one panoramic's descriptor by its id: Params builds the URL through OutdoorUrlProvider,
 * getRequest issues an OkHttp GET, and parseResponse requires exactly one descriptor in the JSON
 * array.
 */
package com.calvevel.panoramic.request;

import androidx.annotation.NonNull;

import com.calvevel.legacy.requests.CalvevelResponse;
import com.calvevel.panoramic.OutdoorUrlProvider;
import com.calvevel.panoramic.model.PanoramicDescriptor;
import com.calvevel.panoramic.model.PanoramicGsonParser;

import okhttp3.Request;

public class GetPanoramicDescriptorRequest extends PanoramicRequest<PanoramicDescriptor> {

    private final Params params;

    /**
     * Package-private, so instances are created inside this package, as PanoramicDownloadManager
     * does.
     */
    GetPanoramicDescriptorRequest(Params aParams) {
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
        return PanoramicGsonParser.parseDescriptor(response.getJsonBody());
    }

    public static class Params {

        private final String panoId;

        public Params(String aPanoId) {
            panoId = aPanoId;
        }

        String buildUrl() {
            return OutdoorUrlProvider.getJsonDescriptorUrl(panoId);
        }

        public String getCacheKey() {
            // The bare pano id is the key; PanoramicDownloadManager adds its own prefix, so this
            // key cannot clash with coordinate keys.
            return panoId;
        }
    }

}
