/*
 * Declares one Retrofit GET that fetches a caller-named file under the equipments base URL taken
 * from Configuration, and returns the raw, unparsed body.
 */
package com.lansavo.ratp.webservices.api;

import com.lansavo.ratp.util.Configuration;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Interface for Equipments WebServices
 */
public interface RatpEquipmentApi {

    String BASE_URL = Configuration.getInstance().getEquipments().getBaseUrl();

    @GET("{file}")
    Call<ResponseBody> getEquipments(
            @Path("file") String file
    );
}
