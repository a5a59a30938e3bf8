/*
 * Declares create, fetch, list, update and delete operations on alerts that return void and report
 * their outcome through Kotlin function callbacks instead of suspending. Each operation takes a
 * success callback and an error callback that receives an Exception. A Java caller's lambdas must
 * return Unit.INSTANCE to match the Unit result type.
 */
package com.calvevel.account.service.alerting;

import com.calvevel.account.model.Alert;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Public API for the alerting service.
 */
public interface IAlertingService {

    void createAlert(@NotNull Alert alert, @NotNull Function1<? super Alert, Unit> onSuccess, @NotNull Function1<? super Exception, Unit> onError);

    void fetchAlert(@NotNull String alertId, @NotNull Function1<? super Alert, Unit> onSuccess, @NotNull Function1<? super Exception, Unit> onError);

    void fetchAlerts(@NotNull Function1<? super List<Alert>, Unit> onSuccess, @NotNull Function1<? super Exception, Unit> onError);

    void updateAlert(@NotNull Alert alert, @NotNull Function1<? super Alert, Unit> onSuccess, @NotNull Function1<? super Exception, Unit> onError);

    /**
     * A successful delete carries no value, so its success callback is a Function0 with no
     * arguments.
     */
    void deleteAlert(@NotNull String alertId, @NotNull Function0<Unit> onSuccess, @NotNull Function1<? super Exception, Unit> onError);
}
