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
     * error and completion drop the map entry while it still holds this subscription.
     */
    public static String getPanoramicDescriptor(
        GetPanoramicDescriptorRequest.Params params,
        PanoramicRequestListener<PanoramicDescriptor> listener
    ) {
        String requestId = descriptorFromPanoIdPrefix + params.getCacheKey();
        final Disposable[] holder = new Disposable[1];
        Disposable disposable = PanoramicRequest.loadRequest(new GetPanoramicDescriptorRequest(params))
            .subscribe(listener::onRequestSuccess,
                e -> {
                    listener.onRequestError(e);
                    disposeRequestIfCurrent(requestId, holder[0]);
                }, () -> {
                    disposeRequestIfCurrent(requestId, holder[0]);
                });
        holder[0] = disposable;
        // Stored only after subscribe returns. A source that ends during subscribe has already run
        // disposeRequestIfCurrent before this entry exists.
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
        final Disposable[] holder = new Disposable[1];
        Disposable disposable = PanoramicRequest.loadRequest(new GetDescriptorFromCoordinatesUrlRequest(params))
            .subscribe(listener::onRequestSuccess,
                e -> {
                    listener.onRequestError(e);
                    disposeRequestIfCurrent(requestId, holder[0]);
                }, () -> {
                    disposeRequestIfCurrent(requestId, holder[0]);
                });
        holder[0] = disposable;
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
        final Disposable[] holder = new Disposable[1];
        Disposable disposable = PanoramicRequest.loadRequest(new GetPanoramicDirectionRequest(params))
            .subscribe(listener::onRequestSuccess,
                e -> {
                    listener.onRequestError(e);
                    disposeRequestIfCurrent(requestId, holder[0]);
                }, () -> {
                    disposeRequestIfCurrent(requestId, holder[0]);
                });
        holder[0] = disposable;
        pendingRequests.put(requestId, disposable);
        return requestId;
    }

    /**
     * Runs from terminal callbacks. The entry is dropped only while it still holds this
     * subscription, so a newer request under the same id keeps its own.
     */
    private static void disposeRequestIfCurrent(String requestId, @Nullable Disposable disposable) {
        if (disposable != null && pendingRequests.get(requestId) == disposable) {
            pendingRequests.remove(requestId);
        }
        disposeQuietly(disposable);
    }


}
