/*
 * Creates FirstLastStopsRepository for Dagger from a NextStopsGetFirstLastStopsApi supplied by the
 * injected provider. The scope metadata names Singleton, while this class itself caches nothing
 * and builds a new repository on every get().
 */
package fr.galrotec.feature.nextstops.bff.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.NextStopsGetFirstLastStopsApi;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FirstLastStopsRepository_Factory implements Factory<FirstLastStopsRepository> {
  private final Provider<NextStopsGetFirstLastStopsApi> apiProvider;

  public FirstLastStopsRepository_Factory(Provider<NextStopsGetFirstLastStopsApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FirstLastStopsRepository get() {
    // The API is fetched at call time, so the repository gets whatever instance the provider
    // yields at that moment.
    return newInstance(apiProvider.get());
  }

  public static FirstLastStopsRepository_Factory create(
      Provider<NextStopsGetFirstLastStopsApi> apiProvider) {
    return new FirstLastStopsRepository_Factory(apiProvider);
  }

  public static FirstLastStopsRepository newInstance(NextStopsGetFirstLastStopsApi api) {
    return new FirstLastStopsRepository(api);
  }
}
