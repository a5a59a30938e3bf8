package com.lansavo.ratp.webservices.api;

import com.lansavo.ratp.bo.GetTweetsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Interface for Twitter WebServices
 */
public interface TwitterApi
{
    /**
     * The q value is sent without further encoding (encoded = true), so callers must
     * percent-encode the search criteria themselves.
     */
    String BASE_URL = "https://api.twitter.com/1.1/search/";

    /**
     * Recupere une liste de tweet selon un critere de recherche.
     */
    @GET("tweets.json")
    Call<GetTweetsResponse> getTweets(
            @Query(value = "q", encoded = true) String searchCriteria,
            @Query("count") int count
    );
}
