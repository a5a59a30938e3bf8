package com.calvevel.panoramic.request;

import androidx.annotation.Nullable;

import com.calvevel.panoramic.PanoramicDirection;
import com.calvevel.panoramic.model.PanoramicDescriptor;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Manage panoramic downloaded from the server.
 */
public final class PanoramicDownloadManager {

    private static final String descriptorFromPanoIdPrefix = "Descriptor.FromPanoId.";
    private static final String descriptorFromCoordinatesPrefix = "Descriptor.FromCoordinates.";
    private static final String directionPrefix = "Direction.";

    /**
     * Static map from prefixed request id to live subscription, with no synchronization. A
     * repeated id overwrites the stored Disposable.
     */
    private static final Map<String, Disposable> pendingRequests = new HashMap<>();

    private static void disposeQuietly(@Nullable Disposable disposable) {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Returns the id "Descriptor.FromPanoId." plus the pano id. Errors reach the listener. Both
     * error and completion drop the map entry.
     */
    public static String getPanoramicDescriptor(
        GetPanoramicDescriptorRequest.Params params,
        PanoramicRequestListener<PanoramicDescriptor> listener
    ) {
        String requestId = descriptorFromPanoIdPrefix + params.getCacheKey();
        Disposable disposable = PanoramicRequest.loadRequest(new GetPanoramicDescriptorRequest(params))
            .subscribe(listener::onRequestSuccess,
                e -> {
                    listener.onRequestError(e);
                    disposeRequest(requestId);
                }, () -> {
                    disposeRequest(requestId);
                });
        // Stored only after subscribe returns. A source that ends during subscribe has already run
        // disposeRequest before this entry exists.
        pendingRequests.put(requestId, disposable);
        return requestId;
    }


    /**
     * Same flow as getPanoramicDescriptor. Each kind has a distinct prefix, so ids from different
     * kinds cannot match.
     */
    public static String getPanoramicDescriptorFromCoordinates(
        GetDescriptorFromCoordinatesUrlRequest.Params params,
        PanoramicRequestListener<PanoramicDescriptor> listener
    ) {
        String requestId = descriptorFromCoordinatesPrefix + params.getCacheKey();
        Disposable disposable = PanoramicRequest.loadRequest(new GetDescriptorFromCoordinatesUrlRequest(params))
            .subscribe(listener::onRequestSuccess,
                e -> {
                    listener.onRequestError(e);
                    disposeRequest(requestId);
                }, () -> {
                    disposeRequest(requestId);
                });
        pendingRequests.put(requestId, disposable);
        return requestId;
    }

    /**
     * Same flow as getPanoramicDescriptor, keyed with the "Direction." prefix.
     */
    public static String getPanoramicDirection(
        GetPanoramicDirectionRequest.Params params,
        PanoramicRequestListener<PanoramicDirection> listener
    ) {
        String requestId = directionPrefix + params.getCacheKey();
        Disposable disposable = PanoramicRequest.loadRequest(new GetPanoramicDirectionRequest(params))
            .subscribe(listener::onRequestSuccess,
                e -> {
                    listener.onRequestError(e);
                    disposeRequest(requestId);
                }, () -> {
                    disposeRequest(requestId);
                });
        pendingRequests.put(requestId, disposable);
        return requestId;
    }

    /**
     * Runs from terminal callbacks. An unknown id yields null, which disposeQuietly skips.
     */
    private static void disposeRequest(String requestId) {
        Disposable disposable = pendingRequests.remove(requestId);
        disposeQuietly(disposable);
    }


}
