/*
 * Declares one Retrofit GET that fetches a caller-named file under the info banner base URL taken
 * from Configuration, and returns the raw, unparsed body.
 */
package com.lansavo.ratp.webservices.api;

import com.lansavo.ratp.util.Configuration;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Interface of RatpInformer WebServices
 */
public interface RatpInformerApi {

    String BASE_URL = Configuration.getInstance().getInfoBanner().getBaseUrl();

    @GET("{file}")
    Call<ResponseBody> getParameters(
            @Path("file") String file
    );
}
