/*
 * Declares storage for an AppAuth AuthState kept per scheme string, plus a nullable issuer
 * property. Writes and clears are suspend-style calls, while reads come back as a Flow.
 */
package com.calvevel.account.repository.authentication;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import net.openid.appauth.AuthState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IAuthStateRepository {

    Object clearAuthState(@NotNull String scheme,  @NotNull Continuation<? super Unit> $completion);

    /**
     * Accepts a null state; the call completes with Unit once the write has finished.
     */
    Object writeAuthState(@Nullable AuthState state, @NotNull String scheme,  @NotNull Continuation<? super Unit> $completion);

    /**
     * This is not a suspend function: the Flow is returned at once, and values reach the caller
     * only when it collects the Flow.
     */
    @NotNull
    Flow<AuthState> getAuthState(@NotNull String scheme);

    void setIssuer(@Nullable String newIssuer);

    @Nullable
    String getIssuer();
}
