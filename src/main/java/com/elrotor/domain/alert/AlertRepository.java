/*
 * Contract for storing and observing alerts: addAlert and skipAlert suspend through a Kotlin
 * continuation and finish with Unit, while getAlert exposes alerts as a flow.
 */
package com.elrotor.domain.alert;

import com.elrotor.domain.alert.model.AlertDomain;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AlertRepository {
    @Nullable
    Object addAlert(@NotNull AlertDomain alert, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    Flow<AlertDomain> getAlert();

    @Nullable
    Object skipAlert(@NotNull AlertDomain alert, @NotNull Continuation<? super Unit> continuation);
}
