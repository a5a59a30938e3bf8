/*
 * Declares three clearing operations, each reporting completion or failure through a Completable:
 * by key set, by a Context's cache, or everything.
 */
package com.cyletec.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Completable;

import java.util.Set;

/**
 * Starts, restarts and flushes the SDK's sensing components.
 */
public interface CacheCleaner {

    @NonNull
    Completable clearKeys(@NonNull Set<String> enabledComponents);

    @NonNull
    Completable clearCache(@NonNull Context context);

    @NonNull
    Completable clearAll();
}
