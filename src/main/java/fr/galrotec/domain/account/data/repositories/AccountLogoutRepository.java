/*
 * Declares one suspending operation, clearUserData, seen in Java form with a trailing Continuation
 * and an Object result.
 */
package fr.galrotec.domain.account.data.repositories;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AccountLogoutRepository {

    Object clearUserData(@NotNull Continuation<? super Unit> continuation);
}
