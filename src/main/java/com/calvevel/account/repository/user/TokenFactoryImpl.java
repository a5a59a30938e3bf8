/*
 * Implements TokenFactory by handing the token string to JsonWebTokenUtils.decodeJwt.
 */
package com.calvevel.account.repository.user;

import com.calvevel.account.network.jwt.JsonWebToken;
import com.calvevel.account.utils.jwt.JsonWebTokenUtils;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TokenFactoryImpl implements TokenFactory {

    public TokenFactoryImpl() {
    }

    @Override
    public Object decode(@NotNull String accessToken, @NotNull Continuation<? super JsonWebToken> $completion) {
        return JsonWebTokenUtils.decodeJwt(accessToken);
    }
}
