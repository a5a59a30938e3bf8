/*
 * Builds the FetchRoadbookRepository binding from a FetchRoadbookNetwork, the type the roadbook
 * network factory produces from the api. The chain runs api, then network, then repository. Each
 * get resolves the network provider once and hands the result to RoadbookModule.INSTANCE, with
 * nothing cached in this class.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchroadbook.datasource.network.interfaces.FetchRoadbookNetwork;
import com.calvevel.services.domain.fetchroadbook.repository.FetchRoadbookRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RoadbookModule_ProvideRoadbookRepositoryFactory implements Factory<FetchRoadbookRepository> {
  private final Provider<FetchRoadbookNetwork> networkProvider;

  private RoadbookModule_ProvideRoadbookRepositoryFactory(
      Provider<FetchRoadbookNetwork> networkProvider) {
    this.networkProvider = networkProvider;
  }

  @Override
  public FetchRoadbookRepository get() {
    return provideRoadbookRepository(networkProvider.get());
  }

  public static RoadbookModule_ProvideRoadbookRepositoryFactory create(
      Provider<FetchRoadbookNetwork> networkProvider) {
    return new RoadbookModule_ProvideRoadbookRepositoryFactory(networkProvider);
  }

  /**
   * Static, so a caller that already holds a network can reach the module method without a factory
   * instance. A null repository still throws.
   */
  public static FetchRoadbookRepository provideRoadbookRepository(FetchRoadbookNetwork network) {
    return Preconditions.checkNotNullFromProvides(RoadbookModule.INSTANCE.provideRoadbookRepository(network));
  }
}
