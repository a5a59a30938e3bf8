/*
 * Exposes one tag-type service instance by routing each call to a Melrodex client with a fixed
 * service ID. delete turns the returned instance status into a plain success or failure.
 * getContent returns synchronously, while syncPendingContent hands the caller's callback straight
 * to the client.
 */
package com.melrodex.nfclib;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrodex.nfclib.response.ServiceNfcInstanceStatus;
import com.melrodex.nfclib.response.TagResponse;
import com.melrodex.nfclib.response.MelrodexError;

public class WayTag {
    private static final String TAG = "WayTag";

    private int serviceId;
    protected Melrodex melrodex;

    public WayTag(int serviceId, byte[] applicationId, Melrodex melrodex) {
        this.melrodex = melrodex;
        this.serviceId = serviceId;
    }

    /**
     * Delete this service instance.
     *
     * @param callback for result
     */

    public void delete(@NonNull final Callback callback) {
        melrodex.deleteTag(new Callback<ServiceNfcInstanceStatus>() {
            @Override
            protected void onFailure(MelrodexError error) {
                callback.onFailure(error);
            }

            @Override
            protected void onSuccess(ServiceNfcInstanceStatus status) {
                // Only TERMINATED counts as a completed delete, and success carries a null result.
                // Any other status is reported as SERVICE_NFC_INSTANCE_STATUS_INCORRECT.
                if (ServiceNfcInstanceStatus.TERMINATED == status) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(MelrodexError.SERVICE_NFC_INSTANCE_STATUS_INCORRECT);
                }
            }
        }, serviceId);
    }

    /**
     * Get the content of a Tag instance.
     *
     * @return a TagResponse object
     */
    public TagResponse getContent() {
        return melrodex.getTag(serviceId);
    }

    /**
     * Sync pending content of this Tag instance.
     *
     * @param callback : callback for result
     */
    public void syncPendingContent(@NonNull final Callback callback, @Nullable String smsText) {
        // The callback passes through unwrapped, so its results come straight from the client.
        // smsText may be null.
        melrodex.syncTagContent(callback, serviceId, smsText);
    }
}
