package com.cyletec.internal;

import android.content.Context;

import io.reactivex.rxjava3.core.Flowable;

/**
 * Reads the space left for the SDK's caches on the device.
 */
public class CacheSpaceProvider {

    private final Context context;

    public CacheSpaceProvider(final Context context) {
        this.context = context;
    }

    /**
     * Emits the usable bytes of the cache directory once per subscription.
     */
    public Flowable<Long> observeFreeSpace() {
        return Flowable.fromCallable(() -> context.getCacheDir().getUsableSpace());
    }
}
