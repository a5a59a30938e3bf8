/*
 * Produces a FetchInventoryNetwork from a FetchInventoryApi drawn from a single provider,
 * delegating to InventoryModule.INSTANCE.provideInventoryNetwork$calvevel_services_release. The
 * binding is unscoped and the factory stores no result, so every get() call resolves the API and
 * invokes the module method anew.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchinventory.datasource.network.interfaces.FetchInventoryApi;
import com.calvevel.services.data.fetchinventory.datasource.network.interfaces.FetchInventoryNetwork;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InventoryModule_ProvideInventoryNetwork$calvevel_services_releaseFactory implements Factory<FetchInventoryNetwork> {
  // Set once by the private constructor, which is reached through create().
  private final Provider<FetchInventoryApi> fetchInventoryApiProvider;

  private InventoryModule_ProvideInventoryNetwork$calvevel_services_releaseFactory(
      Provider<FetchInventoryApi> fetchInventoryApiProvider) {
    this.fetchInventoryApiProvider = fetchInventoryApiProvider;
  }

  @Override
  public FetchInventoryNetwork get() {
    // The API provider is queried on each call rather than at construction.
    return provideInventoryNetwork$calvevel_services_release(fetchInventoryApiProvider.get());
  }

  public static InventoryModule_ProvideInventoryNetwork$calvevel_services_releaseFactory create(
      Provider<FetchInventoryApi> fetchInventoryApiProvider) {
    return new InventoryModule_ProvideInventoryNetwork$calvevel_services_releaseFactory(fetchInventoryApiProvider);
  }

  public static FetchInventoryNetwork provideInventoryNetwork$calvevel_services_release(
      FetchInventoryApi inventoryApi) {
    // A null network from the module triggers a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(InventoryModule.INSTANCE.provideInventoryNetwork$calvevel_services_release(inventoryApi));
  }
}
