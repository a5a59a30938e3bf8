/*
 * Declares the POI asset service: a suspending fetch of every PoiAsset, plus a pair of calls that
 * read and save the latest clicked assets through a Context. The read side returns a Flow, so
 * values saved through saveLatestClicked are seen by collecting it.
 */
package com.calvevel.services.domain.fetchpoiassets.repository;

import android.content.Context;

import com.calvevel.services.domain.fetchpoiassets.model.PoiAsset;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FetchPOIsAssetsRepository {
    /**
     * This yields the whole asset list through the continuation and declares IOException.
     */
    Object fetch(@NotNull Continuation<? super List<PoiAsset>> continuation) throws IOException;

    /**
     * The result is a Flow of lists, so each emission is a full list of assets rather than a
     * single item.
     */
    Object getLatestClicked(@NotNull Context context, @NotNull Continuation<? super Flow<? extends List<PoiAsset>>> continuation);

    /**
     * This takes the complete list to store and completes with Unit.
     */
    Object saveLatestClicked(@NotNull Context context, @NotNull List<PoiAsset> assets, @NotNull Continuation<? super Unit> continuation);
}
