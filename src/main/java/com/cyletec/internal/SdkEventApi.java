package com.cyletec.internal;

import io.reactivex.rxjava3.core.Completable;

import java.util.Collection;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit2 interface representing an http api to upload SDK events.
 */
public interface SdkEventApi {

    /**
     * Uploads a collection of {@link Metric2} events to a backend endpoint. The resulting
     * {@link Completable} either completes on success or emits an error.
     *
     * @param metrics A collection of events that are to be uploaded
     * @return A {@link Completable} that completes once the upload has succeeded
     */
    @POST("v1/sdk-events")
    Completable uploadEvents(@Body final Collection<Metric2> metrics);

}
