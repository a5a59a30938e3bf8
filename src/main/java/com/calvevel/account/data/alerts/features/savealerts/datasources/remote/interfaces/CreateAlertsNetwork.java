package com.calvevel.account.data.alerts.features.savealerts.datasources.remote.interfaces;

import com.calvevel.account.data.alerts.entities.AlertEntity;
import com.calvevel.account.domain.alerts.model.AlertDomain;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each call resumes with a Result that holds either the saved AlertDomain or the failure.
 */
public interface CreateAlertsNetwork {
    public abstract Object createAlert_gIAlu_s(@NotNull AlertEntity alert,@NotNull Continuation<? super Result<AlertDomain>> $completion);

    public abstract Object updateAlert_0E7RQCE(@NotNull String id,@NotNull AlertEntity alert,@NotNull Continuation<? super Result<AlertDomain>> $completion);

}
