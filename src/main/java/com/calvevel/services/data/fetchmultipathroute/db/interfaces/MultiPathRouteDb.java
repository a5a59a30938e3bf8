/*
 * Stores and reads back CalvevelMultiPathRouteInfo through suspending calls that both take an
 * Android Context; reading yields a Flow of route info rather than one value.
 */
package com.calvevel.services.data.fetchmultipathroute.db.interfaces;

import android.content.Context;

import com.calvevel.services.domain.fetchmultipathroute.model.CalvevelMultiPathRouteInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MultiPathRouteDb {

    /**
     * Suspending from Java: the return value is either the result or the coroutine suspension
     * marker.
     */
    Object saveMultiPathRouteInfo(@NotNull Context context, @NotNull CalvevelMultiPathRouteInfo routeInfo, @NotNull Continuation<? super Unit> continuation);

    Object getMultiPathRouteInfo(@NotNull Context context, @NotNull Continuation<? super Flow<CalvevelMultiPathRouteInfo>> continuation);
}
