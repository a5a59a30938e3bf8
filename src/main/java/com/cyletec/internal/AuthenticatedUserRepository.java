/*
 * Implements UserCheckApi by forwarding each call to an AuthApi and, for getUser and checkUser,
 * unwrapping the DataWrapper payload. getUser also routes failures through ErrorMapper, so client
 * HTTP errors surface as an IllegalArgumentException while other failures keep their original
 * throwable.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.account.UserCheckResult;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

public class AuthenticatedUserRepository implements UserCheckApi {

  private final AuthApi userRepositoryApi;

  public AuthenticatedUserRepository(final AuthApi userRepositoryApi) {
    this.userRepositoryApi = userRepositoryApi;
  }

  @Override
  public Single<AuthTokens> getCurrentUser() {
    // Delegates straight to register(); unlike the other two methods, no DataWrapper is unwrapped
    // here.
    return userRepositoryApi.register();
  }

  @Override
  public Single<AuthTokens> getUser(final String username) {
    return userRepositoryApi
        .createAccount(username)
        .map(DataWrapper::getData)
        .onErrorResumeNext(AuthenticatedUserRepository::retryOnAuthError);
  }

  @Override
  public Single<UserCheckResult> checkUser(final String username) {
    return userRepositoryApi.checkUserAccount(username).map(DataWrapper::getData);
  }

  private static SingleSource retryOnAuthError(final Throwable throwable) {
    return ErrorMapper.mapError(throwable, (code, message) -> toLoginError(throwable, code, message));
  }

  // Client errors (4xx) are reported as a failed login, everything else is passed on.
  private static Single toLoginError(Throwable throwable, final int code, final String message) {
    // The range is half-open: a 404 becomes the login error, while a 500 keeps the original
    // throwable.
    if (code >= 400 && code < 500) {
      return Single.error(
          new IllegalArgumentException("Login failed, please verify JsonWebToken"));
    }
    return Single.error(throwable);
  }
}
