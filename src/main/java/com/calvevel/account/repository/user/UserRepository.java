package com.calvevel.account.repository.user;

import com.calvevel.account.model.AuthenticationState;
import com.calvevel.account.model.Tokens;
import com.calvevel.account.model.User;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * User session: login, token refresh and user data.
 */
public interface UserRepository {

    @Nullable
    Object refreshAndFetchUserDataFlow(@NotNull Continuation<? super Unit> $completion);

    /**
     * A StateFlow always holds a value, so the login state can be read without waiting.
     */
    @NotNull
    StateFlow<AuthenticationState> getLoginState();

    /**
     * forceRefresh asks for new tokens even when the current ones would be used.
     */
    @Nullable
    Object refresh(boolean forceRefresh, @NotNull Continuation<? super Tokens> $completion);

    @Nullable
    Object getUserDataFlow(@NotNull Continuation<? super StateFlow<User>> $completion);

    @Nullable
    Object fetchUserData_IoAF18A(@NotNull Continuation<? super Result<User>> $completion);

    /**
     * Outcome goes to the callbacks; the suspending call itself yields only Unit.
     */
    @Nullable
    Object login(@NotNull Function0<Unit> onSuccess, @NotNull Function1<? super Exception, Unit> onFailure, @NotNull Continuation<? super Unit> $completion);

    /**
     * Failure comes wrapped in Result rather than thrown.
     */
    @Nullable
    Object userInfo_IoAF18A(@NotNull Continuation<? super Result<User>> $completion);
}
