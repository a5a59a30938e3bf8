package fr.galrotec.domain.authentication.datasource;

import fr.galrotec.domain.authentication.models.UserDomain;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AppAuthDataSource {

    /**
     * Continuation-passing form: the nullable Object return is either the value or the suspension
     * marker, and the outcome, success or failure, arrives wrapped in a Result.
     */
    @Nullable
    Object getUserData_IoAF18A(@NotNull Continuation<? super Result<UserDomain>> continuation);

    @Nullable
    Object login(@NotNull Continuation<? super fr.galrotec.domain.authentication.datasource.RemoteLoginResult> continuation);

    @Nullable
    Object logout(@NotNull Continuation<? super Unit> continuation);

    @NotNull
    Flow<Boolean> isLogged();

    @Nullable
    Object refresh(
            boolean retry,
            @NotNull Continuation<? super fr.galrotec.domain.authentication.datasource.RemoteRefreshResult> continuation
    );
}
