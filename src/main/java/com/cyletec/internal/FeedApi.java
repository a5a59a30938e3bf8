/*
 * Retrofit GET of v2/feed that sends a content-template header and no-cache headers and returns
 * the whole Response, headers included.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface FeedApi {

    @Headers({
        "X-Vibe-Accept-Content-Templates: nudge:2",
        "cache-control: no-cache, no-store"})
    @GET("v2/feed")
    Single<Response<GroupsResponse>> getFeed();
}
