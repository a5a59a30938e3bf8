package com.calvevel.account.data.alerts.features.deletealerts.datasources.remote.interfaces;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DeleteAlertsNetwork {
   /**
    * Suspending call whose failures come back inside a kotlin Result value.
    */
   Object deleteAlert_gIAlu_s(@NotNull String id, @NotNull Continuation<? super Result<Unit>> continuation);
}
