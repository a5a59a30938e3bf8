/*
 * Turns a FetchRubricColorsNetwork into the FetchRubricColorsRepository that sits at the end of
 * the rubric-colors chain. Each get reads the network provider and delegates to
 * RubricColorsModule.INSTANCE. The private constructor means instances come only from create.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchrubriccolors.datasource.network.interfaces.FetchRubricColorsNetwork;
import com.calvevel.services.domain.fetchrubriccolors.repository.FetchRubricColorsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RubricColorsModule_ProvideRubricColorsRepositoryFactory implements Factory<FetchRubricColorsRepository> {
  private final Provider<FetchRubricColorsNetwork> networkProvider;

  private RubricColorsModule_ProvideRubricColorsRepositoryFactory(
      Provider<FetchRubricColorsNetwork> networkProvider) {
    this.networkProvider = networkProvider;
  }

  @Override
  public FetchRubricColorsRepository get() {
    return provideRubricColorsRepository(networkProvider.get());
  }

  public static RubricColorsModule_ProvideRubricColorsRepositoryFactory create(
      Provider<FetchRubricColorsNetwork> networkProvider) {
    return new RubricColorsModule_ProvideRubricColorsRepositoryFactory(networkProvider);
  }

  /**
   * Callable without a factory when the network is already resolved. A null repository from the
   * module throws instead of being returned.
   */
  public static FetchRubricColorsRepository provideRubricColorsRepository(
      FetchRubricColorsNetwork network) {
    return Preconditions.checkNotNullFromProvides(RubricColorsModule.INSTANCE.provideRubricColorsRepository(network));
  }
}
