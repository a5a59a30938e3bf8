/*
 * Produces the FetchSuggestionsRepository from a FetchSuggestionsNetwork. This is the last step of
 * the suggestions chain that starts with the Retrofit-based api. get resolves the network provider
 * and delegates to SuggestionsModule.INSTANCE on every call, keeping no state beyond the provider.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchsuggestions.datasource.network.interfaces.FetchSuggestionsNetwork;
import com.calvevel.services.domain.fetchSuggestions.repository.FetchSuggestionsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SuggestionsModule_ProvideSuggestionsRepositoryFactory implements Factory<FetchSuggestionsRepository> {
  private final Provider<FetchSuggestionsNetwork> networkProvider;

  private SuggestionsModule_ProvideSuggestionsRepositoryFactory(
      Provider<FetchSuggestionsNetwork> networkProvider) {
    this.networkProvider = networkProvider;
  }

  @Override
  public FetchSuggestionsRepository get() {
    return provideSuggestionsRepository(networkProvider.get());
  }

  public static SuggestionsModule_ProvideSuggestionsRepositoryFactory create(
      Provider<FetchSuggestionsNetwork> networkProvider) {
    return new SuggestionsModule_ProvideSuggestionsRepositoryFactory(networkProvider);
  }

  /**
   * Usable without a factory instance when a network is at hand. The null check makes a missing
   * repository fail at injection time.
   */
  public static FetchSuggestionsRepository provideSuggestionsRepository(
      FetchSuggestionsNetwork network) {
    return Preconditions.checkNotNullFromProvides(SuggestionsModule.INSTANCE.provideSuggestionsRepository(network));
  }
}
