package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteRoadmapRequestV1;
import fr.galrotec.library.core.api.call.ApiResult;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * API for endpoints belonging to Roadmap domain.
 */
public interface RoadmapRoadmapDataApi {
    /**
     * Returns the roadmap data.
     *
     * @param body The body of your request.
     * @return Return the 200 response to the POST /roadmap/data operation with version V1
     */
    @Headers({ "Content-Type: application/vnd.rss.bff.roadmap-data.v1+json" })
    @POST(value = "/roadmap/data")
    Object roadmapDataV1(@Body @NotNull fr.galrotec.library.api.bff.generated.models.RemoteRoadmapRequestV1 body, @NotNull Continuation<? super ApiResult<? extends ResponseBody>> continuation);
}
