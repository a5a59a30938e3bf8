package com.calvevel.panoramic;

import com.calvevel.common.model.LatLng;
import com.calvevel.panoramic.model.PanoramicDescriptor;
import com.calvevel.panoramic.request.GetDescriptorFromCoordinatesUrlRequest;
import com.calvevel.panoramic.request.PanoramicDownloadManager;
import com.calvevel.panoramic.request.PanoramicRequestListener;
import com.calvevel.services.utils.PlatformConfig;

import java.util.Locale;

/**
 * Class to get panoramic urls for outdoor panoramics
 * -jsonDescriptorUrl = jsonDescriptorUrl in the panoramic descriptor (downloaded for a panoramicId)
 * -jsonDescriptorFromCoordinatesUrl = url to the json descriptor corresponding to coordinates
 * -jsonDirectionUrl = url for the json descriptor for direction picto
 * -previewUrl = url for the preview of the panoramic at given coordinates
 */

public class OutdoorUrlProvider {

    private static final int defaultZoom = 1;

    /**
     * Fallback radius used in the panoramic urls
     */
    private static final int fallbackRadius = 100;

    /**
     * Asynchronous. It resolves the descriptor at the coordinates, then passes a preview URL built
     * from its id to the listener. The return value is whatever the download manager returns for
     * the request.
     */
    static String requestPreviewUrl(final LatLng coordinates, final boolean isOutdoorTooltip, final PreviewUrlListener listener) {
        PanoramicRequestListener<PanoramicDescriptor> callback = new PanoramicRequestListener<PanoramicDescriptor>() {
            @Override
            public void onRequestSuccess(PanoramicDescriptor result) {
                String previewUrl = getPreviewUrl(coordinates, isOutdoorTooltip, result.getId());
                listener.onOutdoorPreviewUrl(previewUrl);
            }

            @Override
            public void onRequestError(Throwable throwable) {
                listener.onOutdoorPreviewUrlFailed();
            }
        };

        GetDescriptorFromCoordinatesUrlRequest.Params params = new GetDescriptorFromCoordinatesUrlRequest.Params(coordinates);
        return PanoramicDownloadManager.getPanoramicDescriptorFromCoordinates(params, callback);
    }

    public static String getJsonDescriptorFromCoordinatesUrl(LatLng coordinates) {
        // Locale.US keeps '.' as the decimal mark so the comma-separated list stays parseable.
        // Example: 48.85, 2.35 gives base/48.850000,2.350000,100,1.json?verbose=full.
        return String.format(Locale.US,
                "%s/%f,%f,%d,%d.json?verbose=full",
                PlatformConfig.getUrlPanoramicPreview(),
                coordinates.getLatitude(),
                coordinates.getLongitude(),
                fallbackRadius,
                defaultZoom);
    }

    public static String getJsonDescriptorUrl(String descriptorId) {
        return String.format(Locale.US, "%s/%s.json?verbose=full", PlatformConfig.getUrlPanoramicPreview(), descriptorId);
    }

    public static String getJsonDirectionUrl(String descriptorId, LatLng coordinates) {
        // fallbackRadius is concatenated into the format string itself rather than passed as a
        // format argument.
        return String.format(Locale.US, "%s/%s/tiles/geodetic/%f,%f.json?fallbackradius=" + fallbackRadius,
                PlatformConfig.getUrlPanoramicPreview(),
                descriptorId,
                coordinates.getLatitude(),
                coordinates.getLongitude());
    }

    /**
     * The result arrives only through the listener; the value returned by the request is dropped.
     */
    public static void getPreviewUrl(LatLng coordinates, boolean isOutdoorTooltip, PreviewUrlListener listener) {
        requestPreviewUrl(coordinates, isOutdoorTooltip, listener);
    }

    public static String getPreviewUrl(LatLng coordinates, boolean isOutdoorTooltip, String descriptorId) {
        // %s renders isOutdoorTooltip as "true" or "false" in the preview parameter.
        return String.format(Locale.US, "%s/%s/tiles/geodetic/%f,%f.json?redirect=true&preview=%s&fallbackradius=" + fallbackRadius,
                PlatformConfig.getUrlPanoramicPreview(),
                descriptorId,
                coordinates.getLatitude(),
                coordinates.getLongitude(),
                isOutdoorTooltip);
    }

    /**
     * Callback for getPreviewUrl.
     */
    public interface PreviewUrlListener {

        /**
         * Callback when the url is retrieved
         *
         * @param previewUrl the retrieved preview url
         */
        void onOutdoorPreviewUrl(String previewUrl);

        /**
         * Callback when something goes wrong while retrieving the preview url
         */
        void onOutdoorPreviewUrlFailed();
    }


}
