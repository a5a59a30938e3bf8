package com.cyletec.internal;

import android.content.Context;
import android.os.Bundle;

import io.reactivex.rxjava3.core.Single;

/**
 * Job that uploads data through the {@link SyncRequester}.
 */
public final class UploadJob implements Worker2 {

    /**
     * Job class name that will be used to find the job.
     */
    public static final String WORKER_CLASS_NAME = "com.cyletec.jobs.UploadWorker";
    /**
     * Key of the boolean value indicating if the upload is forced.
     */
    public static final String FORCED_KEY = "forced";

    private final SyncRequester uploader;

    /**
     * Private constructor, so instances are created only through UploadJobFactory.
     */
    private UploadJob(SyncRequester uploader) {
        this.uploader = uploader;
    }

    @Override
    public Single<Boolean> process(Context context, Bundle extras) {
        boolean forced = extras.getBoolean(FORCED_KEY, false);
        return uploader.syncForced(forced)
                .andThen(Single.just(Boolean.TRUE))
                .onErrorReturn(e -> UploadJob.falseOnError(forced, e));
    }

    private static Boolean falseOnError(boolean forced, Throwable e) {
        return Boolean.FALSE;
    }

    /**
     * Factory for {@link UploadJob}.
     */
    public static class UploadJobFactory implements Factory2<UploadJob> {

        private final Producer<SyncRequester> uploader;

        public UploadJobFactory(Producer<SyncRequester> uploader) {
            this.uploader = uploader;
        }

        @Override
        public UploadJob create() {
            return new UploadJob(uploader.call());
        }
    }
}
