package com.cyletec.internal;

import com.cyletec.model.domain.journey.VibeJourney;
import com.cyletec.model.domain.journey.VibeJourneyIntent;

import io.reactivex.rxjava3.core.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * API endpoints to fetch facts information.
 */
public interface FactApi {

  /**
   * Both methods use this path and differ only in the decoded body. fetchFactIntent wraps it in
   * Response so non-2xx replies arrive as values; fetchFact emits them as errors.
   */
  String FACT_PATH = "v1/facts/{factLabel}";

  String FACT_LABEL_PARAM = "factLabel";

  /**
   * Retrieves fact given its label.
   * @param factLabel Label of the fact to be fetched.
   * @return {@link FactsResponse} data received as response. {@link Single} of {@link Response}
   *     is used to provide details on the response in case of an error.
   */
  @GET(FACT_PATH)
  Single<Response<FactsResponse<VibeJourneyIntent>>> fetchFactIntent(@Path(FACT_LABEL_PARAM)
      String factLabel);

  /**
   * Retrieves fact given its label.
   * @param factLabel Label of the fact to be fetched.
   * @return {@link FactsResponse} containing the fetched Journey data.
   */
  @GET(FACT_PATH)
  Single<FactsResponse<VibeJourney>> fetchFact(@Path(FACT_LABEL_PARAM)
      String factLabel);

}
