/*
 * Declares a suspend-style conversion of an access token string into a JsonWebToken, so an
 * implementation may decode it without ever suspending.
 */
package com.calvevel.account.repository.user;

import com.calvevel.account.network.jwt.JsonWebToken;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TokenFactory {

    Object decode(@NotNull String accessToken, @NotNull Continuation<? super JsonWebToken> $completion);
}
