package com.calvevel.account.data.openid.features.fetchuser.datasources.remote.interfaces;

import com.calvevel.account.model.User;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Yields the userinfo answer as a User wrapped in Result.
 */
public interface OpenIdNetwork {
    @Nullable
    Object getUserInfo_IoAF18A(@NotNull Continuation<? super Result<User>> $completion);
}
