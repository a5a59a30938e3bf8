/*
 * Local storage for a list of PoiAsset entries that needs an Android Context for both calls.
 * Saving takes the whole list, and reading returns a Flow of lists.
 */
package com.calvevel.services.data.fetchpoiassets.datasource.local.interfaces;

import android.content.Context;

import com.calvevel.services.domain.fetchpoiassets.model.PoiAsset;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface POIsAssetsStorage {

    /**
     * The Flow is handed over only when the call resumes, and it must be collected to receive the
     * stored lists.
     */
    Object getRecentPOIsAssetsIds(@NotNull Context context, @NotNull Continuation<? super Flow<? extends List<PoiAsset>>> continuation);

    Object saveRecentPOIsAssetsIds(@NotNull Context context, @NotNull List<PoiAsset> rubricPOIsAssets, @NotNull Continuation<? super Unit> continuation);
}
