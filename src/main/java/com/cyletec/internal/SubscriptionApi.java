/*
 * Declares the Retrofit endpoints for community subscriptions and the user profile. Each returns
 * an RxJava type that sends its request when subscribed.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface SubscriptionApi {

  /**
   * The headers ask for an uncached response. Wrapping the result in Response lets the caller read
   * the status and headers.
   */
  @GET("v2/communities/")
  @Headers("cache-control: no-cache, no-store")
  Single<Response<DataWrapper<List<Subscription>>>> getCommunities();

  @PATCH("v1/communities/{communityId}/subscription")
  Completable updateSubscription(
      @Path("communityId") String communityId, @Body SubscriptionStatusHolder status);

  @GET("v2/profile")
  Single<DataWrapper<UserProfile2>> getProfile();

  /**
   * Sends the profile as one part and the avatar file as another, in a single multipart POST.
   */
  @Multipart
  @POST("v2/profile")
  Single<DataWrapper<UserProfile2>> uploadProfile(
      @Part("profile") UserProfile2 profile, @Part MultipartBody.Part avatar);
}
