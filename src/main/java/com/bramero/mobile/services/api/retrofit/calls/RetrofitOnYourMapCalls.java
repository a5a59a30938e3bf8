/*
 * Declares one form-encoded POST to the path oym that sends every argument, Referer included, as a
 * body field rather than a header, and parses the reply as Autocompletion.
 */
package com.bramero.mobile.services.api.retrofit.calls;

import com.lansavo.ratp.onyourmap.Autocompletion;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RetrofitOnYourMapCalls {

    @FormUrlEncoded
    @POST("oym")
    Call<Autocompletion> getAutocomplete(@Field("f") String f,
                                         @Field("charset") String charset,
                                         @Field("comp") String comp,
                                         @Field("profile") String profile,
                                         @Field("key") String key,
                                         @Field("Referer") String referer
    );

}
