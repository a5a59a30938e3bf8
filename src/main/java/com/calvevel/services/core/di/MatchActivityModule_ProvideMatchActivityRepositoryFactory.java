/*
 * Builds the FetchMatchActivityRepository by passing a FetchMatchActivityNetwork to
 * MatchActivityModule.INSTANCE, the final step of the match activity chain. The network comes from
 * networkProvider at get time. The static method can be used directly when a network is already at
 * hand.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchmatchactivity.datasource.network.interfaces.FetchMatchActivityNetwork;
import com.calvevel.services.domain.fetchmatchactivity.repository.FetchMatchActivityRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MatchActivityModule_ProvideMatchActivityRepositoryFactory implements Factory<FetchMatchActivityRepository> {
  private final Provider<FetchMatchActivityNetwork> networkProvider;

  private MatchActivityModule_ProvideMatchActivityRepositoryFactory(
      Provider<FetchMatchActivityNetwork> networkProvider) {
    this.networkProvider = networkProvider;
  }

  @Override
  public FetchMatchActivityRepository get() {
    // The network lookup and module call repeat on each get, as nothing is cached.
    return provideMatchActivityRepository(networkProvider.get());
  }

  public static MatchActivityModule_ProvideMatchActivityRepositoryFactory create(
      Provider<FetchMatchActivityNetwork> networkProvider) {
    return new MatchActivityModule_ProvideMatchActivityRepositoryFactory(networkProvider);
  }

  public static FetchMatchActivityRepository provideMatchActivityRepository(
      FetchMatchActivityNetwork network) {
    // Null from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(MatchActivityModule.INSTANCE.provideMatchActivityRepository(network));
  }
}
