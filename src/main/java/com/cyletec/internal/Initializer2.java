package com.cyletec.internal;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import io.reactivex.rxjava3.core.Completable;

/**
 * The returned Completable does no work until subscribed.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface Initializer2 {

    /**
     * Initializes the SDK with the given context.
     *
     * @param context Android context to be used by SDK
     * @param glide the module loader
     * @return the initialization
     */
    @NonNull
    @CheckResult
    Completable initialize(@NonNull Context context, @NonNull ModuleLoader glide);
}
