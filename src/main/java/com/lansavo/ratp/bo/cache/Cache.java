/*
 * Base for objects that wrap one data item and derive display fields from it, each instance taking
 * its id from a static counter. The data-taking constructor calls the subclass's setData before
 * any subclass constructor body runs, so setData must not rely on subclass fields assigned later.
 */
package com.lansavo.ratp.bo.cache;

import android.content.Context;

public abstract class Cache<T> {

    private static long NEXT_CACHE_UNIQUE_ID = 0;

    protected long mUniqueId;
    protected T mData;

    public Cache() {
        mUniqueId = NEXT_CACHE_UNIQUE_ID++;
    }

    public Cache(Context context, T data) {
        mUniqueId = NEXT_CACHE_UNIQUE_ID++;

        this.mData = data;
        if (this.mData != null) {
            setData(context, this.mData);
        }
    }

    public abstract void setData(Context context, T data);

    public long getUniqueId() {
        return mUniqueId;
    }

    public T getData() {
        return mData;
    }

    public boolean isDataLoaded() {
        return mData != null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Cache<?> cache = (Cache<?>) o;
        // Equality depends only on class and wrapped data; two caches without data are equal only
        // when they are the same instance.
        return mData != null && cache.mData != null && mData.equals(cache.mData);
    }

    @Override
    public int hashCode() {
        return mData != null ? mData.hashCode() : System.identityHashCode(this);
    }
}
