/*
 * Declares a Retrofit download of a plan file from a full caller-given URL, yielding the raw body
 * inside ApiResult.
 */
package fr.galrotec.library.plan.data.datasources;

import fr.galrotec.library.core.api.call.ApiResult;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface PlanFileApi {

  @GET
  Object downloadPlanFile(@NotNull @Url String endpointUrl,
                                   @NotNull Continuation<? super ApiResult<? extends ResponseBody>> continuation);
}
