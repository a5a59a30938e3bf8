/*
 * Retrofit endpoint at the relative path rubricsbypriority that takes no parameters and decodes
 * the reply into a list of RubricColorJson.
 */
package com.calvevel.services.data.fetchrubriccolors.datasource.network.interfaces;

import com.calvevel.webservices.resource.json.rubrics.RubricColorJson;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;

public interface FetchRubricColorsApi {

    @GET("rubricsbypriority")
    Object fetch(@NotNull Continuation<? super List<RubricColorJson>> continuation);
}
