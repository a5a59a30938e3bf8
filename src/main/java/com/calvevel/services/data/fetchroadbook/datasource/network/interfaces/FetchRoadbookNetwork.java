/*
 * Suspending contract that returns the Retrofit Response for a RoadBook url, so callers check
 * success and a possibly null body. It may throw IOException.
 */
package com.calvevel.services.data.fetchroadbook.datasource.network.interfaces;

import com.calvevel.common.model.dao.roadbook.RoadBook;

import java.io.IOException;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

public interface FetchRoadbookNetwork {

    Object fetch(@NotNull String url, @NotNull Continuation<? super Response<RoadBook>> continuation) throws IOException;
}
