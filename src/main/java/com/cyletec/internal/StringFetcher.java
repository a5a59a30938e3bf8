package com.cyletec.internal;

import io.reactivex.rxjava3.core.Single;

/**
 * Supplies a string value asynchronously.
 */
@FunctionalInterface
public interface StringFetcher {
    /**
     * Fetches the string.
     *
     * @return a {@link Single} emitting the string
     */
    Single<String> fetch();
}
