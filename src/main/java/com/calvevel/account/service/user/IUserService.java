package com.calvevel.account.service.user;

import com.calvevel.account.model.User;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IUserService {
    /**
     * onError takes an Exception, so a thrown Error does not fit this callback type.
     */
    void fetchUserData(@NotNull Function1<? super User, Unit> onSuccess, @NotNull Function1<? super Exception, Unit> onError);

    /**
     * Suspending form. It returns either the value or the suspension marker, and the outcome
     * arrives as a Result.
     */
    @Nullable
    Object fetchUserDataFromAccessToken_IoAF18A(@NotNull Continuation<? super Result<User>> continuation);
}
