/*
 * Wraps a FetchRubricColorsApi into a FetchRubricColorsNetwork through
 * RubricColorsModule.INSTANCE. This is the middle step between the api factory and the repository
 * factory. get pulls the api from its provider on each call, and the static provide method adds
 * the non-null check, so either path gives the same result for the same api.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchrubriccolors.datasource.network.interfaces.FetchRubricColorsApi;
import com.calvevel.services.data.fetchrubriccolors.datasource.network.interfaces.FetchRubricColorsNetwork;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RubricColorsModule_ProvideRubricColorsNetwork$calvevel_services_releaseFactory implements Factory<FetchRubricColorsNetwork> {
  private final Provider<FetchRubricColorsApi> apiProvider;

  private RubricColorsModule_ProvideRubricColorsNetwork$calvevel_services_releaseFactory(
      Provider<FetchRubricColorsApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FetchRubricColorsNetwork get() {
    // The provider is resolved lazily inside get, so building this factory does not trigger
    // construction of the api or its Retrofit dependencies.
    return provideRubricColorsNetwork$calvevel_services_release(apiProvider.get());
  }

  public static RubricColorsModule_ProvideRubricColorsNetwork$calvevel_services_releaseFactory create(
      Provider<FetchRubricColorsApi> apiProvider) {
    return new RubricColorsModule_ProvideRubricColorsNetwork$calvevel_services_releaseFactory(apiProvider);
  }

  public static FetchRubricColorsNetwork provideRubricColorsNetwork$calvevel_services_release(
      FetchRubricColorsApi api) {
    // A null network from the module causes an exception here.
    return Preconditions.checkNotNullFromProvides(RubricColorsModule.INSTANCE.provideRubricColorsNetwork$calvevel_services_release(api));
  }
}
