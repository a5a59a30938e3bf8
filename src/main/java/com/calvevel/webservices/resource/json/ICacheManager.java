/*
 * Defines clearing, saving and reading one cached Cachable value per Context; reading may return
 * null.
 */
package com.calvevel.webservices.resource.json;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ICacheManager<T extends Cachable> {
    boolean clear(@NotNull Context context);

    void save(@NotNull Context context, @NotNull T t);

    @Nullable
    T getFromCache(@NotNull Context context);
}
