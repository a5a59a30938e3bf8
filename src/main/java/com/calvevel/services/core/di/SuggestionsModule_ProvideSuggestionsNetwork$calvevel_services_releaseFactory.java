/*
 * Adapts a FetchSuggestionsApi into a FetchSuggestionsNetwork via SuggestionsModule.INSTANCE,
 * linking the suggestions api factory to the repository factory. Each get resolves the api
 * provider once, and the static method adds the non-null check, so the two paths behave alike.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchsuggestions.datasource.network.interfaces.FetchSuggestionsApi;
import com.calvevel.services.data.fetchsuggestions.datasource.network.interfaces.FetchSuggestionsNetwork;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SuggestionsModule_ProvideSuggestionsNetwork$calvevel_services_releaseFactory implements Factory<FetchSuggestionsNetwork> {
  private final Provider<FetchSuggestionsApi> apiProvider;

  private SuggestionsModule_ProvideSuggestionsNetwork$calvevel_services_releaseFactory(
      Provider<FetchSuggestionsApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FetchSuggestionsNetwork get() {
    // The provider is read lazily here, so creating the factory does not build the api.
    return provideSuggestionsNetwork$calvevel_services_release(apiProvider.get());
  }

  public static SuggestionsModule_ProvideSuggestionsNetwork$calvevel_services_releaseFactory create(
      Provider<FetchSuggestionsApi> apiProvider) {
    return new SuggestionsModule_ProvideSuggestionsNetwork$calvevel_services_releaseFactory(apiProvider);
  }

  public static FetchSuggestionsNetwork provideSuggestionsNetwork$calvevel_services_release(
      FetchSuggestionsApi api) {
    // A null network from the module throws here and never reaches the repository factory.
    return Preconditions.checkNotNullFromProvides(SuggestionsModule.INSTANCE.provideSuggestionsNetwork$calvevel_services_release(api));
  }
}
