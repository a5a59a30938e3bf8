/*
 * Declares one Retrofit multipart suspend endpoint that records a customer-service form. The
 * service code goes into the path, the user comment and each map entry become text parts, and up
 * to four optional file parts are attached.
 */
package fr.galrotec.library.tickets.datasource.customerservice.api;

import fr.galrotec.library.core.api.call.AuthenticatedApiResult;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

public interface TicketsCustomerServiceWS {
    /**
     * Retrofit skips null MultipartBody.Part arguments, so fewer than four attachments can be
     * sent. The path has no leading slash, so it resolves against the base URL's own path.
     */
    @Multipart
    @POST("recordForm/{customerServiceCode}")
    Object recordForm(@Path("customerServiceCode") @NotNull String str, @Part("userComment") @NotNull String str2, @PartMap @NotNull Map<String, String> map, @Part @Nullable MultipartBody.Part part, @Part @Nullable MultipartBody.Part part2, @Part @Nullable MultipartBody.Part part3, @Part @Nullable MultipartBody.Part part4, @NotNull Continuation<? super AuthenticatedApiResult<Unit>> continuation);
}
