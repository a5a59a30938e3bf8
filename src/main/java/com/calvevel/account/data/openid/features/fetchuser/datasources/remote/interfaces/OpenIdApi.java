/*
 * Suspending Retrofit call that fetches the authenticated user's claims from the OpenID Connect
 * userinfo endpoint as a RemoteUser.
 */
package com.calvevel.account.data.openid.features.fetchuser.datasources.remote.interfaces;

import com.calvevel.account.data.openid.features.models.RemoteUser;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;

public interface OpenIdApi {
    /**
     * The path is relative and resolves against the Retrofit base URL.
     */
    @GET("protocol/openid-connect/userinfo")
    Object getUserInfo(@NotNull Continuation<? super RemoteUser> $completion);
}
