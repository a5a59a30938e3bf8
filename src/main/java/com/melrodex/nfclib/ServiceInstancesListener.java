package com.melrodex.nfclib;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Receives the full current list of Service Instances on every detected change.
 */
public interface ServiceInstancesListener {

    /**
     * Triggered when a change is detected in Service Instances.
     *
     * @param result    the list of Service Instances.
     */
    void onInstancesChanged(@NonNull List<MelrodexServiceInstance> result);  //NOSONAR
}
