/*
 * Supplies a FetchPanoramicIdRepository whose only input is a FetchPanoramicIdNetwork. get()
 * resolves the network and hands it to the static provide method, which delegates to
 * PanoramicIdModule and turns a null return into NullPointerException.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchpanoramicid.datasource.network.interfaces.FetchPanoramicIdNetwork;
import com.calvevel.services.domain.fetchpanoramicid.repository.FetchPanoramicIdRepository;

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
    "rawtypes"
})
public final class PanoramicIdModule_ProvidePanoramicIdRepositoryFactory implements Factory<FetchPanoramicIdRepository> {
  // Resolved on each get() call, never at construction.
  private final Provider<FetchPanoramicIdNetwork> networkProvider;

  private PanoramicIdModule_ProvidePanoramicIdRepositoryFactory(
      Provider<FetchPanoramicIdNetwork> networkProvider) {
    this.networkProvider = networkProvider;
  }

  @Override
  public FetchPanoramicIdRepository get() {
    // If the network provider throws, the module method is never reached.
    return providePanoramicIdRepository(networkProvider.get());
  }

  public static PanoramicIdModule_ProvidePanoramicIdRepositoryFactory create(
      Provider<FetchPanoramicIdNetwork> networkProvider) {
    // Each call builds a new factory. Only this method can do so, because the constructor is
    // private.
    return new PanoramicIdModule_ProvidePanoramicIdRepositoryFactory(networkProvider);
  }

  public static FetchPanoramicIdRepository providePanoramicIdRepository(
      FetchPanoramicIdNetwork network) {
    return Preconditions.checkNotNullFromProvides(PanoramicIdModule.INSTANCE.providePanoramicIdRepository(network));
  }
}
