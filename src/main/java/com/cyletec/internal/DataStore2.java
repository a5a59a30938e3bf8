/*
 * Looks up caches by string key, typed by class or disk-backed.
 */
package com.cyletec.internal;

public interface DataStore2 {

    <T> Cache2<T> getStoreOf(String key, Class<T> clazz);

    DiskCache getStore(String key);
}
