/*
 * Maps a FetchMatchActivityApi to a FetchMatchActivityNetwork with MatchActivityModule.INSTANCE,
 * linking the match activity api factory above to the repository factory below. get asks
 * apiProvider for the api only when a network is needed.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchmatchactivity.datasource.network.interfaces.FetchMatchActivityApi;
import com.calvevel.services.data.fetchmatchactivity.datasource.network.interfaces.FetchMatchActivityNetwork;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MatchActivityModule_ProvideMatchActivityNetwork$calvevel_services_releaseFactory implements Factory<FetchMatchActivityNetwork> {
  private final Provider<FetchMatchActivityApi> apiProvider;

  private MatchActivityModule_ProvideMatchActivityNetwork$calvevel_services_releaseFactory(
      Provider<FetchMatchActivityApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FetchMatchActivityNetwork get() {
    // No instance is kept, so each call fetches the api from the provider again and calls the
    // module again.
    return provideMatchActivityNetwork$calvevel_services_release(apiProvider.get());
  }

  /**
   * Private construction leaves this as the only entry point; the provider is stored, not called.
   */
  public static MatchActivityModule_ProvideMatchActivityNetwork$calvevel_services_releaseFactory create(
      Provider<FetchMatchActivityApi> apiProvider) {
    return new MatchActivityModule_ProvideMatchActivityNetwork$calvevel_services_releaseFactory(apiProvider);
  }

  public static FetchMatchActivityNetwork provideMatchActivityNetwork$calvevel_services_release(
      FetchMatchActivityApi api) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(MatchActivityModule.INSTANCE.provideMatchActivityNetwork$calvevel_services_release(api));
  }
}
