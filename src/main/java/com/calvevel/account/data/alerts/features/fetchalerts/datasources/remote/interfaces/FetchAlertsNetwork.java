package com.calvevel.account.data.alerts.features.fetchalerts.datasources.remote.interfaces;

import com.calvevel.account.domain.alerts.model.AlertDomain;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Unlike FetchAlertsApi, these calls deliver AlertDomain values wrapped in a Result, not
 * AlertEntity.
 */
public interface FetchAlertsNetwork {
    Object fetchAlert_gIAlu_s(@NotNull String str, @NotNull Continuation<? super Result<AlertDomain>> continuation);

    Object fetchAlerts_IoAF18A(@NotNull Continuation<? super Result<? extends List<AlertDomain>>> continuation);
}
