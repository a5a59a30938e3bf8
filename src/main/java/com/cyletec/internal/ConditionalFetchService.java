/*
 * Declares one Retrofit GET to a caller-given URL that sends the local ETag as If-None-Match and
 * returns the full Response.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface ConditionalFetchService {
    @GET
    Single<Response<BeaconsResponse>> fetchIfModified(
            @Url String url,
            @Header("If-None-Match") String localEtag
    );
}
