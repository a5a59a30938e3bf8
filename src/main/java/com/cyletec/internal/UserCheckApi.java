/*
 * Declares three RxJava lookups: a user check by id, and tokens for a given id or for the current
 * user.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.account.UserCheckResult;

import io.reactivex.rxjava3.core.Single;

public interface UserCheckApi {

    Single<UserCheckResult> checkUser(String userId);

    Single<AuthTokens> getUser(String userId);

    Single<AuthTokens> getCurrentUser();
}
