/*
 * Handles a single tag record per service id through the melrodex object inherited from
 * InternalAgentServiceManager. Each operation wraps its work in a Runnable handed to
 * bindAgentAndExecute or syncServiceAndExecute, and results and errors reach the caller only
 * through its callback. createTag returns an existing tag before it tries to install a new one.
 * deleteTag reports NOT_DEPLOYED when no tag is found. retrieveTag passes the lookup error on
 * unchanged.
 */
package com.melrodex.nfclib;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrodex.nfclib.response.ServiceNfcInstanceStatus;
import com.melrodex.nfclib.response.TagResponse;
import com.melrodex.nfclib.response.MelrodexError;

import java.util.List;

public class WayTagManager extends InternalAgentServiceManager {
    public WayTagManager(Context applicationContext, int serviceId, boolean blacklisted) {
        super(applicationContext, serviceId, blacklisted);
    }

    public void createTag(@NonNull Callback<WayTag> callback) {
        // Passing a null authToken makes this the same call as the two-argument overload.
        createTag(callback, null);
    }

    public void deleteTag(@NonNull Callback<ServiceNfcInstanceStatus> callback) {

        melrodex.bindAgentAndExecute(callback, serviceId, new Runnable() {
            @Override
            public void run() {

                TagResponse getTagRes = melrodex.getTag(serviceId);
                // Any failed lookup, whatever its error, is reported as success with NOT_DEPLOYED,
                // and the lookup's error is dropped; only a found tag leads to the real delete.
                if (getTagRes.isSuccessful()){
                    melrodex.deleteTag(callback, serviceId);
                } else {
                    callback.onSuccess(ServiceNfcInstanceStatus.NOT_DEPLOYED);
                }


            }
        });

    }

    public void retrieveTag(@NonNull WayTagManagerCallback callback) {
        melrodex.bindAgentAndExecute(callback, serviceId, new Runnable() {
            @Override
            public void run() {
                TagResponse getTagRes = melrodex.getTag(serviceId);
                // Unlike deleteTag, a failed lookup here goes to onFailure with the lookup's own
                // error, which WayTagManagerCallback then sorts into a category handler.
                if (!getTagRes.isSuccessful()) {
                    callback.onFailure(getTagRes.melrodexError);
                    return;
                }


                callback.onSuccess(new WayTag(serviceId, getTagRes.data, melrodex));
            }
        });
    }

    public void createTag(@NonNull Callback<WayTag> callback, @Nullable String authToken) {

        // Here the work goes through syncServiceAndExecute, while deleteTag and retrieveTag use
        // bindAgentAndExecute.
        syncServiceAndExecute(callback, new Runnable() {
            @Override
            public void run() {

                TagResponse getTagRes = melrodex.getTag(serviceId);
                // When a tag already exists it is returned as is, and authToken is not used.
                if (getTagRes.isSuccessful()) {
                    callback.onSuccess(new WayTag(serviceId, getTagRes.data, melrodex));
                    return;
                }

                melrodex.installTag(new Callback<List<byte[]>>() {
                    @Override
                    protected void onFailure(MelrodexError error) {
                        callback.onFailure(error);
                    }

                    @Override
                    protected void onSuccess(List<byte[]> resultBytes) {
                        // Only the first byte array in the result becomes the tag data; any
                        // further elements are ignored.
                        byte[] res = resultBytes.get(0);

                        callback.onSuccess(new WayTag(serviceId, res, melrodex));
                    }
                }, serviceId, authToken);
            }
        });
    }
}
