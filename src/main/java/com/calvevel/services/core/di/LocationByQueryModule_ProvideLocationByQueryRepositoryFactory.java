/*
 * Supplies the FetchLocationByQueryRepository by passing a FetchLocationByQueryNetwork to
 * LocationByQueryModule.INSTANCE, closing the query chain that starts with the api factory. get
 * resolves networkProvider at call time and delegates to the static method. That method also
 * serves callers that already hold a network.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchlocationbyquery.datasource.network.interfaces.FetchLocationByQueryNetwork;
import com.calvevel.services.domain.fetchlocationbyquery.repository.FetchLocationByQueryRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocationByQueryModule_ProvideLocationByQueryRepositoryFactory implements Factory<FetchLocationByQueryRepository> {
  private final Provider<FetchLocationByQueryNetwork> networkProvider;

  private LocationByQueryModule_ProvideLocationByQueryRepositoryFactory(
      Provider<FetchLocationByQueryNetwork> networkProvider) {
    this.networkProvider = networkProvider;
  }

  @Override
  public FetchLocationByQueryRepository get() {
    // The network is requested afresh on every call, since this class stores no repository.
    return provideLocationByQueryRepository(networkProvider.get());
  }

  public static LocationByQueryModule_ProvideLocationByQueryRepositoryFactory create(
      Provider<FetchLocationByQueryNetwork> networkProvider) {
    return new LocationByQueryModule_ProvideLocationByQueryRepositoryFactory(networkProvider);
  }

  public static FetchLocationByQueryRepository provideLocationByQueryRepository(
      FetchLocationByQueryNetwork network) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(LocationByQueryModule.INSTANCE.provideLocationByQueryRepository(network));
  }
}
