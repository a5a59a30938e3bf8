/*
 * Declares access to a server configuration state: reset and clear as Completables, a one-shot and
 * an observed ServerConfig, and optional lookups of a value by key and of a state key.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

public interface UserStateSource2 {
    @CheckResult
    Completable resetState();

    @CheckResult
    Completable clearState();

    Single<ServerConfig> getState();

    Flowable<ServerConfig> observeState();

    Maybe<String> getValueByKey(String key);

    Maybe<String> getStateKey();
}
