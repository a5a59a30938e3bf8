/*
 * Retrofit interface whose overloads each POST their argument as the request body to the same
 * relative path and return the decoded response as a Single. Which overload runs is picked by the
 * Java compile-time type of the argument.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GraphqlService {

  /**
   * Relative path, so Retrofit resolves it against the base URL of the Retrofit instance that
   * creates this service.
   */
  String GRAPHQL_PATH = "graphql";

  @POST(GRAPHQL_PATH)
  Single<DeleteUserPlaceRequest> execute(@Body SearchQuery uubixQuery);

  @POST(GRAPHQL_PATH)
  Single<BlockUserPlaceResponse> execute(@Body BlockUserPlaceMutation blockUserPlaceMutation);

  @POST(GRAPHQL_PATH)
  Single<PlaceResponse> execute(@Body NewUserPlaceMutation newUserPlaceMutation);

  @POST(GRAPHQL_PATH)
  Single<UserPlacesResponse> execute(@Body GetUserPlacesQuery getUserPlacesQuery);

  @POST(GRAPHQL_PATH)
  Single<UpdateUserPlaceResponse> execute(@Body UpdateUserPlaceQuery queryToUpdate);
}
