/*
 * Builds the FetchInventoryRepository from a FetchInventoryNetwork, the type the inventory network
 * factory produces. get() resolves the network from its provider and calls
 * InventoryModule.INSTANCE.provideInventoryRepository; since no scope is recorded and nothing is
 * cached here, each call runs the module method again.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchinventory.datasource.network.interfaces.FetchInventoryNetwork;
import com.calvevel.services.domain.fetchinventory.repository.FetchInventoryRepository;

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
public final class InventoryModule_ProvideInventoryRepositoryFactory implements Factory<FetchInventoryRepository> {
  // The sole dependency, assigned once and never reassigned.
  private final Provider<FetchInventoryNetwork> fetchInventoryNetworkProvider;

  private InventoryModule_ProvideInventoryRepositoryFactory(
      Provider<FetchInventoryNetwork> fetchInventoryNetworkProvider) {
    this.fetchInventoryNetworkProvider = fetchInventoryNetworkProvider;
  }

  @Override
  public FetchInventoryRepository get() {
    // Resolving the network here also runs whatever the network provider does on each call.
    return provideInventoryRepository(fetchInventoryNetworkProvider.get());
  }

  public static InventoryModule_ProvideInventoryRepositoryFactory create(
      Provider<FetchInventoryNetwork> fetchInventoryNetworkProvider) {
    return new InventoryModule_ProvideInventoryRepositoryFactory(fetchInventoryNetworkProvider);
  }

  public static FetchInventoryRepository provideInventoryRepository(
      FetchInventoryNetwork inventoryNetwork) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(InventoryModule.INSTANCE.provideInventoryRepository(inventoryNetwork));
  }
}
