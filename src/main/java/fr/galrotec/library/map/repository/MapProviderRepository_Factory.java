/*
 * Builds MapProviderRepository instances for Dagger from a Locale provider. The singleton scope in
 * the metadata is not applied by this class: every get() constructs a new repository.
 */
package fr.galrotec.library.map.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Locale;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MapProviderRepository_Factory implements Factory<MapProviderRepository> {
  private final Provider<Locale> localeProvider;

  private MapProviderRepository_Factory(Provider<Locale> localeProvider) {
    this.localeProvider = localeProvider;
  }

  @Override
  public MapProviderRepository get() {
    // The provider itself is passed, not localeProvider.get(), so no Locale is resolved when the
    // repository is built.
    return newInstance(localeProvider);
  }

  public static MapProviderRepository_Factory create(Provider<Locale> localeProvider) {
    return new MapProviderRepository_Factory(localeProvider);
  }

  public static MapProviderRepository newInstance(
      javax.inject.Provider<Locale> localeProvider) {
    return new MapProviderRepository(localeProvider);
  }
}
