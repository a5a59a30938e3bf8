/*
 * Declares the suspending fetch of the whole InventoryJson, which takes no arguments.
 */
package com.calvevel.services.domain.fetchinventory.repository;

import com.calvevel.webservices.resource.json.inventory.InventoryJson;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FetchInventoryRepository {
    /**
     * The only input is the continuation, so every call asks for the same inventory.
     */
    Object fetch(@NotNull Continuation<? super InventoryJson> continuation);
}
