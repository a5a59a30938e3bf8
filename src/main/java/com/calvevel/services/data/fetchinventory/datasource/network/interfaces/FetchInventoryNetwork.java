/*
 * Exposes the inventory fetch, which takes no parameters, as a suspend-style method that returns
 * InventoryJson and carries no Retrofit annotations.
 */
package com.calvevel.services.data.fetchinventory.datasource.network.interfaces;

import com.calvevel.webservices.resource.json.inventory.InventoryJson;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FetchInventoryNetwork {

    Object fetch(@NotNull Continuation<? super InventoryJson> $completion);
}
