package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

import java.time.Duration;

/**
 * Store primarily handling timed states and counters
 */
public interface TimedStateStore {

    /**
     * Sets the state of a flag under the specified key
     *
     * @param key    key of the flag to be set
     * @param enable true to enable flag, false to disable
     * @return {@link Completable} that encapsulates the operation
     */
    @CheckResult
    Completable setFlag(String key, boolean enable);

    /**
     * Returns amount of time which passed since the flag under the specified key was set to given state. If no
     * timestamp is stored under the given key, {@link Maybe#empty()} is returned
     *
     * @param key   key of the flag to query
     * @param state State of flag
     * @return Maybe of {@link Duration}
     */
    Maybe<Duration> getDuration(String key, String state);

    /**
     * Returns amount of time which passed since the flag under the specified key was set. If no
     * timestamp is stored under the given key, {@link Maybe#empty()} is returned
     *
     * @param key key of the flag to query
     * @return Maybe of {@link Duration}
     */
    Maybe<Duration> getDuration(String key);

    /**
     * Returns count under the specified key and set to given initial value. If no count is available under given
     * key, {@link Maybe#empty()} is returned
     *
     * @param key          key of the count requested
     * @param initialValue initial value
     * @return Maybe of {@link Long}
     */
    Maybe<Long> getCount(String key, String initialValue);

    /**
     * Removes keys and their values from the store
     *
     * @param keys all keys to remove
     * @return {@link Completable} that encapsulates the operation
     */
    @CheckResult
    Completable removeKeys(String... keys);
}
