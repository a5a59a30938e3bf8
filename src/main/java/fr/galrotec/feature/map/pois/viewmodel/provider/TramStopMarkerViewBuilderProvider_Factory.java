/*
 * Supplies TramStopMarkerViewBuilderProvider objects to Dagger from an IconRepository obtained
 * through a provider, following the same shape as the bus stop and indoor factories, which take
 * the same dependency.
 */
package fr.galrotec.feature.map.pois.viewmodel.provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.design.repository.IconRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TramStopMarkerViewBuilderProvider_Factory implements Factory<TramStopMarkerViewBuilderProvider> {
  // Resolved anew on each get, so every call yields its own instance built around whatever
  // repository the provider returns then.
  private final Provider<IconRepository> iconRepositoryProvider;

  private TramStopMarkerViewBuilderProvider_Factory(
      Provider<IconRepository> iconRepositoryProvider) {
    this.iconRepositoryProvider = iconRepositoryProvider;
  }

  @Override
  public TramStopMarkerViewBuilderProvider get() {
    return newInstance(iconRepositoryProvider.get());
  }

  // The constructor is private, so this is how a factory is obtained; it stores the provider
  // without calling it.
  public static TramStopMarkerViewBuilderProvider_Factory create(
      Provider<IconRepository> iconRepositoryProvider) {
    return new TramStopMarkerViewBuilderProvider_Factory(iconRepositoryProvider);
  }

  // Direct constructor call that bypasses the provider.
  public static TramStopMarkerViewBuilderProvider newInstance(IconRepository iconRepository) {
    return new TramStopMarkerViewBuilderProvider(iconRepository);
  }
}
