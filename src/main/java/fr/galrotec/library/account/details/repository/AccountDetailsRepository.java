package fr.galrotec.library.account.details.repository;

import fr.galrotec.library.account.details.model.AccountCompletion;
import fr.galrotec.library.navigation.extras.AccountCompletionFlowExtra;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AccountDetailsRepository {

    /**
     * Suspending call: the Object return holds either the Result or the coroutine suspension
     * marker, so call it only from a coroutine.
     */
    @Nullable
    Object fetchAccountCompletion_0E7RQCE(@NotNull AccountCompletionFlowExtra pFlow, @NotNull String pAccessToken, @NotNull Continuation<? super Result<? extends AccountCompletion>> pContinuation);
}
