/*
 * Contract for sending analytics events, with or without string parameters, as Completables that
 * the caller must subscribe to. It also registers ConfigHandler rules and checks whether an event
 * is suppressed.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.rxjava3.core.Completable;

import java.util.Map;

public interface AnalyticsSink {

    @CheckResult
    Completable track(@NonNull final String eventName);

    @CheckResult
    Completable trackWithParams(
            @NonNull final String eventName, @NonNull final Map<String, String> eventParams);

    void addRule(@Nullable final ConfigHandler rule);

    boolean isSuppressed(@Nullable final String eventName, @Nullable final Map<String, String> eventParams);
}
