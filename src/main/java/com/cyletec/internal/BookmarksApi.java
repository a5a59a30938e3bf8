package com.cyletec.internal;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BookmarksApi {

    String VERSION_1 = "v1";
    String BOOKMARKS_PATH_V1 = VERSION_1 + "/journey-bookmarks/";
    String VERSION_2 = "v2";
    String BOOKMARKS_PATH_V2 = VERSION_2 + "/journey-bookmarks/";
    String BOOKMARK_ID_PARAM = "bookmarkId";
    String BOOKMARK_ID_PLACEHOLDER = "{" + BOOKMARK_ID_PARAM + "}";

    /**
     * Listing and single fetch use v2, while create and delete use v1. The no-cache header forces
     * a fresh list, and Response exposes the HTTP status to the caller.
     */
    @GET(BOOKMARKS_PATH_V2)
    @Headers("cache-control: no-cache, no-store")
    Single<Response<DataWrapper<List<JourneyIntent>>>> getBookmarks();

    @GET(BOOKMARKS_PATH_V2 + BOOKMARK_ID_PLACEHOLDER)
    Single<DataWrapper<JourneyIntent>> getBookmark(@Path(BOOKMARK_ID_PARAM) String id);

    /**
     * Create a new journey bookmark
     *
     * @param newBookmark the bookmark to create
     * @return A single emitting the created bookmark
     */
    @POST(BOOKMARKS_PATH_V1)
    Single<DataWrapper<JourneyIntent>> createBookmark(@Body JourneyIntent newBookmark);

    /**
     * Delete an existing journey bookmark
     *
     * @param id the ID of the bookmark to remove
     * @return A completable that completes when the bookmark is deleted.
     */
    @DELETE(BOOKMARKS_PATH_V1 + BOOKMARK_ID_PLACEHOLDER)
    Completable deleteBookmark(@Path(BOOKMARK_ID_PARAM) String id);

}
