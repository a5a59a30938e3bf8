/*
 * Declares the map style fetch as a suspend-style call that yields a List of style descriptions, a
 * wider type than the Retrofit interface's ArrayList.
 */
package com.calvevel.services.data.fetchmapstyles.datasource.network.interfaces;

import com.calvevel.webservices.resource.json.map.StyleDescription;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FetchMapStylesNetwork {

    Object fetch(@NotNull Continuation<? super List<StyleDescription>> $completion);
}
