package com.cyletec.internal;

import com.cyletec.model.domain.account.UserCheckResult;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * REST API for authentication and token management.
 *
 * @see AuthTokens
 * @see AccessToken
 */
public interface AuthApi {

  /** Header name carrying the JWT sent to {@link #fetchToken(String)}. */
  String JWT_HEADER = "x-vibe-jwt";

  /**
   * Requests an access token using client credentials.
   *
   * @param jwtToken JWT sent in the {@link #JWT_HEADER} header
   * @return a Single emitting the access token
   */
  @POST("v1/oauth/token?grant_type=client_credentials")
  @Headers({"content-type: application/json"})
  Single<AccessToken> fetchToken(@Header(JWT_HEADER) String jwtToken);

  /**
   * Registers an anonymous user.
   *
   * @return a Single emitting the auth tokens
   */
  @POST("v1/oauth/register")
  @Headers({"content-type: application/json"})
  Single<AuthTokens> register();

  /**
   * Creates an account.
   *
   * @param requestBody body as json string
   * @return a Single emitting the wrapped auth tokens
   */
  @POST("v2/oauth/accounts")
  Single<DataWrapper<AuthTokens>> createAccount(@Body String requestBody);

  /**
   * Checks a user account.
   *
   * @param requestBody body as json string
   * @return a Single emitting the wrapped check result
   */
  @POST("v2/oauth/check")
  Single<DataWrapper<UserCheckResult>> checkUserAccount(@Body String requestBody);
}
