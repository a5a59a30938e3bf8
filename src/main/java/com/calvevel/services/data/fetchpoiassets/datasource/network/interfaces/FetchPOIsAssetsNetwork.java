/*
 * Suspending contract that loads the PoiAsset list from the network, typed as List rather than
 * ArrayList, and may throw IOException.
 */
package com.calvevel.services.data.fetchpoiassets.datasource.network.interfaces;

import com.calvevel.services.domain.fetchpoiassets.model.PoiAsset;

import java.io.IOException;
import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FetchPOIsAssetsNetwork {

    Object fetch(@NotNull Continuation<? super List<PoiAsset>> continuation) throws IOException;
}
